// Stand-in for AndroidPicker OnItemPickListener: the item picked.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
