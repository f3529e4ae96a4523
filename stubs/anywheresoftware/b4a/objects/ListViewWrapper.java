// Stand-in for the B4A runtime's ListView: rows of one line, two lines, or two lines and a bitmap,
// styled after the template views of its three layouts; raises "<event>_itemclick(position, value)"
// and "<event>_itemlongclick(position, value)". The value is the row's own value, or its first line.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BALayout;
import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    public static class ItemLayout {
        public LabelWrapper Label = new LabelWrapper();
        public LabelWrapper SecondLabel = new LabelWrapper();
        public ImageViewWrapper ImageView = new ImageViewWrapper();
        private int itemHeight;

        void init(Context context, int height, boolean second, boolean image) {
            itemHeight = height;
            Label.setObject(new TextView(context));
            Label.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, second ? height / 2 : height));
            Label.getObject().setGravity(android.view.Gravity.CENTER_VERTICAL);
            SecondLabel.setObject(new TextView(context));
            SecondLabel.getObject().setLayoutParams(new BALayout.LayoutParams(0, height / 2, ViewGroup.LayoutParams.MATCH_PARENT, height / 2));
            ImageView.setObject(new ImageView(context));
            ImageView.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, height, height));
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    private static class Item {
        int kind;
        String first;
        String second;
        Bitmap bitmap;
        Object value;
    }

    private final ArrayList<Item> items = new ArrayList<>();
    private final ItemLayout single = new ItemLayout();
    private final ItemLayout twoLines = new ItemLayout();
    private final ItemLayout twoLinesBitmap = new ItemLayout();
    private BaseAdapter adapter;

    @Override
    protected ListView create(final Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        single.init(context, (int) (50 * density), false, false);
        twoLines.init(context, (int) (60 * density), true, false);
        twoLinesBitmap.init(context, (int) (60 * density), true, true);
        ListView list = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position).value;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Item item = items.get(position);
                ItemLayout layout = item.kind == 0 ? single : item.kind == 1 ? twoLines : twoLinesBitmap;
                BALayout row = new BALayout(context);
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.itemHeight));
                row.addView(copy(layout.Label.getObject(), item.first, context));
                if (item.kind > 0) {
                    row.addView(copy(layout.SecondLabel.getObject(), item.second, context));
                }
                if (item.kind == 2) {
                    ImageView image = new ImageView(context);
                    image.setScaleType(layout.ImageView.getObject().getScaleType());
                    image.setImageBitmap(item.bitmap);
                    BALayout.LayoutParams p = (BALayout.LayoutParams) layout.ImageView.getObject().getLayoutParams();
                    image.setLayoutParams(new BALayout.LayoutParams(p.left, p.top, p.width, p.height));
                    row.addView(image);
                }
                return row;
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    private static TextView copy(TextView template, String text, Context context) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(template.getCurrentTextColor());
        v.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
        v.setGravity(template.getGravity());
        v.setBackground(template.getBackground());
        BALayout.LayoutParams p = (BALayout.LayoutParams) template.getLayoutParams();
        v.setLayoutParams(new BALayout.LayoutParams(p.left, p.top, p.width, p.height));
        return v;
    }

    @Override
    protected void innerInitialize() {
        final Object sender = getObject();
        getObject().setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(sender, eventName + "_itemclick", position, items.get(position).value));
        getObject().setOnItemLongClickListener((parent, view, position, id) -> {
            ba.raiseEvent(sender, eventName + "_itemlongclick", position, items.get(position).value);
            return true;
        });
    }

    private void add(int kind, String first, String second, Bitmap bitmap, Object value) {
        Item item = new Item();
        item.kind = kind;
        item.first = first;
        item.second = second;
        item.bitmap = bitmap;
        item.value = value;
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    public void AddSingleLine(String text) {
        add(0, text, "", null, text);
    }

    public void AddTwoLines(String first, String second) {
        add(1, first, second, null, first);
    }

    public void AddTwoLinesAndBitmap(String first, String second, Bitmap bitmap) {
        add(2, first, second, bitmap, first);
    }

    public void AddTwoLinesAndBitmap2(String first, String second, Bitmap bitmap, Object value) {
        add(2, first, second, bitmap, value);
    }

    public Object GetItem(int index) {
        return items.get(index).value;
    }

    public int getSize() {
        return items.size();
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void RemoveAt(int index) {
        items.remove(index);
        adapter.notifyDataSetChanged();
    }

    public void SetSelection(int index) {
        getObject().setSelection(index);
    }

    public void setFastScrollEnabled(boolean enabled) {
        getObject().setFastScrollEnabled(enabled);
    }

    public ItemLayout getSingleLineLayout() {
        return single;
    }

    public ItemLayout getTwoLinesLayout() {
        return twoLines;
    }

    public ItemLayout getTwoLinesAndBitmap() {
        return twoLinesBitmap;
    }
}
