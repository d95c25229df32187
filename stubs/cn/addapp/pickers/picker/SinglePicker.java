// Stand-in for AndroidPicker SinglePicker: one wheel of items shown in a dialog; the pick goes to the listener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items' String.valueOf names on one wheel, starting at the selected index; indexes
 * outside the list are ignored. Wheel turns go to the wheel listener, and submit passes the chosen
 * index and item.
 */
public class SinglePicker<T> extends ConfirmPicker {

    private final List<T> items;
    private final List<String> names = new ArrayList<>();
    private int selectedIndex;
    private NumberPicker wheel;
    private OnSingleWheelListener onSingleWheelListener;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
        for (T item : items) {
            names.add(String.valueOf(item));
        }
    }

    public void setSelectedItem(T item) {
        setSelectedIndex(items.indexOf(item));
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        onSingleWheelListener = listener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout wheels) {
        wheel = addWheel(wheels);
        setWheelValues(wheel, names, selectedIndex);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onSingleWheelListener != null) {
                onSingleWheelListener.onWheeled(newVal, names.get(newVal));
            }
        });
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getValue();
        if (onItemPickListener != null && index < items.size()) {
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }
}
