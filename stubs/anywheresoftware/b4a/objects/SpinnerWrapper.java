// Stand-in for the B4A runtime's Spinner: a real Spinner whose items are strings; choosing another
// item raises "<event>_itemclick(position, value)", setting the index in code raises nothing.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.objects.collections.List;
import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private final ArrayList<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int selected = -1;
    private int textColor = 0xFF000000;
    private float textSize = 16;

    @Override
    protected Spinner create(Context context) {
        Spinner spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setTextColor(textColor);
                v.setTextSize(textSize);
                return v;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return spinner;
    }

    @Override
    protected void innerInitialize() {
        final Object sender = getObject();
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != selected) {
                    selected = position;
                    ba.raiseEvent(sender, eventName + "_itemclick", position, items.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void AddAll(List list) {
        for (int i = 0; i < list.getSize(); i++) {
            items.add(String.valueOf(list.Get(i)));
        }
        adapter.notifyDataSetChanged();
        if (selected < 0 && !items.isEmpty()) {
            setSelectedIndex(0);
        }
    }

    public void Clear() {
        items.clear();
        selected = -1;
        adapter.notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selected = index;
        getObject().setSelection(index, false);
    }

    public void setTextColor(int color) {
        textColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setTextSize(float size) {
        textSize = size;
        adapter.notifyDataSetChanged();
    }
}
