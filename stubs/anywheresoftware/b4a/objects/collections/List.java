// Stand-in for the B4A runtime's List over java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;
import java.util.Collections;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List list) {
        getObject().addAll(list.getObject());
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int getSize() {
        return getObject().size();
    }

    public void Clear() {
        getObject().clear();
    }

    public void Sort(boolean ascending) {
        java.util.List<Object> list = getObject();
        // Compares string forms, so 10 sorts before 9, unlike the B4A List, which sorts numbers by
        // value.
        list.sort((a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
        if (!ascending) {
            Collections.reverse(list);
        }
    }
}
