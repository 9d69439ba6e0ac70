/*
 * Picker data in three levels: each JsonBean is a named top-level entry with a list of CityBean
 * children, and each child holds a list of plain area strings. Only the top level implements
 * IPickerViewData, giving its name as the picker label.
 */
package com.welviren.dating.component.selector;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    /**
     * Backed by the public field city, so this getter and direct field access read the same list.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows this as the entry's label; a null name is returned unchanged.
        return this.name;
    }


    public static class CityBean {
        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
