// Stand-in for AndroidPicker AddressPicker: province and city wheels in a dialog; the pick goes to the OnLinkageListener (county null).
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a province wheel and a city wheel for the given provinces. Turning the province wheel
 * refills the cities with the first one selected. Submit passes the picked province and city, with
 * a null county.
 */
public class AddressPicker extends ConfirmPicker {

    private final ArrayList<Province> provinces;
    private String selectedProvince;
    private String selectedCity;
    private boolean hideCounty;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private OnLinkageListener onLinkageListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /**
     * The flag is stored but never read, so this stub has no county wheel whatever its value.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        onLinkageListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout wheels) {
        provinceWheel = addWheel(wheels);
        cityWheel = addWheel(wheels);
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < provinces.size(); i++) {
            names.add(provinces.get(i).getAreaName());
            if (names.get(i).equals(selectedProvince)) {
                selected = i;
            }
        }
        setWheelValues(provinceWheel, names, selected);
        fillCities(selectedCity);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(null));
    }

    private void fillCities(String selectedName) {
        List<String> names = new ArrayList<>();
        int selected = 0;
        if (!provinces.isEmpty()) {
            List<City> cities = provinces.get(provinceWheel.getValue()).getCities();
            for (int i = 0; i < cities.size(); i++) {
                names.add(cities.get(i).getAreaName());
                if (names.get(i).equals(selectedName)) {
                    selected = i;
                }
            }
        }
        setWheelValues(cityWheel, names, selected);
    }

    @Override
    protected void onSubmit() {
        if (onLinkageListener == null || provinces.isEmpty()) {
            return;
        }
        Province province = provinces.get(provinceWheel.getValue());
        List<City> cities = province.getCities();
        City city = cities.isEmpty() ? null : cities.get(cityWheel.getValue());
        onLinkageListener.onAddressPicked(province, city, null);
    }
}
