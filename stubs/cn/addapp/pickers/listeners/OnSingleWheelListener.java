// Stand-in for AndroidPicker OnSingleWheelListener: the wheel was turned to an item.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {

    void onWheeled(int index, String item);
}
