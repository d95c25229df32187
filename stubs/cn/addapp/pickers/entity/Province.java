// Stand-in for AndroidPicker Province: a province and its cities (bean read from city.json).
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province bean holding its id, name and list of cities.
 */
public class Province {

    private String areaId;
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
