// Stand-in for the addapp pickers library (cn.addapp.pickers.listeners.OnSingleWheelListener): told each
// time the highlighted item of a SinglePicker changes, before it is confirmed.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
