package com.eltera.data;

/**
 * A group header of the region and ASO list: the region as "id _ name".
 */
public class ParentItems_regions {
    public String Region = "";

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }
}
