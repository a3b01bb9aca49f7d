package com.eltera.sipkurlon;

/**
 * One item row holding id, item code, variant, liquar and cases as strings. Equality is decided by
 * item code alone.
 */
public class valuelist
{
    // equal by item code; on a match a non-empty cases value is copied to the other item
    @Override
    public boolean equals(Object o) {
        boolean status=false;
        // instanceof is already false for null, so the null check adds nothing.
        if (o != null && o instanceof valuelist) {
            String hid = ((valuelist) o).itemcode;
            // Requires this.itemcode to be non-null. The argument's code may be null, and then the
            // result is false.
            status = this.itemcode.equals(hid);
            if(status)
            {
                // A null or empty cases value is not copied. Calling equals can change the argument object, so
                // a lookup such as contains or indexOf also transfers cases.
                if(cases != null && !cases.equals(""))
                    ((valuelist) o).cases=this.cases;
            }
        }
        return  status;
    }

    // consistent with equals: based on item code alone
    @Override
    public int hashCode() {
        return itemcode == null ? 0 : itemcode.hashCode();
    }
    private String itemid;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public valuelist()
    {
        super();
    }
    /**
     * itemid is not set by this constructor and stays null until setItemid is called.
     */
    public valuelist(String id,String itemcode,String variant,String liquar,String cases)
    {
        super();
        this.id=id;
        this.itemcode=itemcode;
        this.variant=variant;
        this.liquar=liquar;
        this.cases=cases;
    }


    private String liquar;
    private String variant;
    private String itemcode;
    private String cases;
    private String id;

    public String getLiquar() {
        return liquar;
    }

    public void setLiquar(String liquar) {
        this.liquar = liquar;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getCases() {
        return cases;
    }

    public void setCases(String cases) {
        this.cases = cases;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
