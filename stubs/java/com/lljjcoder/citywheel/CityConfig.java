// Stand-in for citypickerview's CityConfig: how the picker looks and which province/city/district it opens on.
package com.lljjcoder.citywheel;

public class CityConfig {
    /**
     * Only the three-column type exists here; citypickerview's WheelType also has PRO and PRO_CITY
     * for one- and two-column pickers.
     */
    public enum WheelType {
        /** Province, city and district columns. */
        PRO_CITY_DIS
    }

    public String title = "";
    public int titleTextSize = 16;
    public String titleTextColor = "#000000";
    public String titleBackgroundColor = "#FFFFFF";
    public String confirmText = "OK";
    public String confirmTextColor = "#0000FF";
    public int confirmTextSize = 16;
    public String cancelText = "Cancel";
    public String cancelTextColor = "#0000FF";
    public int cancelTextSize = 16;
    public WheelType wheelType = WheelType.PRO_CITY_DIS;
    public boolean showBackground = true;
    public int visibleItemsCount = 5;
    public String province;
    public String city;
    public String district;
    public int customItemLayout;
    public int customItemTextViewId;
    public String lineColor = "#C7C7C7";
    public int lineHeight = 1;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            config.titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            config.confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            config.cancelTextSize = size;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            config.wheelType = type;
            return this;
        }

        public Builder showBackground(boolean show) {
            config.showBackground = show;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            config.visibleItemsCount = count;
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder district(String district) {
            config.district = district;
            return this;
        }

        /** Lists here do not wrap around; accepted as given. */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder setCustomItemLayout(int layout) {
            config.customItemLayout = layout;
            return this;
        }

        public Builder setCustomItemTextViewId(int id) {
            config.customItemTextViewId = id;
            return this;
        }

        /** No wheel shadows are drawn here; accepted as given. */
        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            config.lineColor = color;
            return this;
        }

        public Builder setLineHeigh(int height) {
            config.lineHeight = height;
            return this;
        }

        /** The shipped data holds no Hong Kong/Macau/Taiwan entries; accepted as given. */
        public Builder setShowGAT(boolean show) {
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
