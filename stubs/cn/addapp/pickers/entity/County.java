// Stand-in for AndroidPicker County: a county of a city (only passed through the address listener).
package cn.addapp.pickers.entity;

public class County {
}
