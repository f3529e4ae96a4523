// Stand-in for the B4A runtime's SeekBar: raises "<event>_valuechanged(value, userChanged)".
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.SeekBar;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
    @Override
    protected SeekBar create(Context context) {
        return new SeekBar(context);
    }

    @Override
    protected void innerInitialize() {
        final Object sender = getObject();
        getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ba.raiseEvent(sender, eventName + "_valuechanged", progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setMax(int max) {
        getObject().setMax(max);
    }

    public void setValue(int value) {
        getObject().setProgress(value);
    }
}
