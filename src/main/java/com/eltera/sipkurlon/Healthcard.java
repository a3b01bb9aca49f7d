/*
 * Holds the values of one record as plain strings, one field per item, each reachable directly or
 * through a getter and setter pair. Nothing is computed or validated: setters store the value as
 * given and getters return it unchanged, null until set. Because the fields are public, code can
 * read or write them without the accessors, and both routes see the same value.
 */
package com.eltera.sipkurlon;

public class Healthcard {
    /**
     * Stored as text like every other field, so any number parsing happens in code that reads it.
     */
    public String MRPprice;
    public String stationary;
    /**
     * kmxq1 to kmxq4 are four numbered slots with their own accessors further down.
     */
    public String kmxq1;
    public String kmxq2;
    public String kmxq3;
    public String kmxq4;
    /**
     * aopq1 to aopq4 follow the same four-slot pattern.
     */
    public String aopq1;
    public String aopq2;
    public String aopq3;
    public String aopq4;
    /**
     * Some fields start with a capital letter; their setters take a lower-case parameter, a
     * different name in Java, so those setters never shadow the field.
     */
    public String Leaflet;
    public String uniforms;
    public String AC;
    public String tally;
    public String pineLabs ;
    public String bajafin;
    public String printer ;
    public String desktop;
    public String tv;
    public String lights;
    public String LED;
    public String internalLight ;
    public String FixtureMs ;
    public String FixtureMMS ;
    public String FranchiseCertificate ;
    public String flexsheet ;
    public String flexcolorFade ;
    public String pealout ;
    public String dirt ;
    public String colourfade ;
    /**
     * Stored as free text; no set of allowed values is enforced.
     */
    public String salesManstatus;
    public String overAllClean ;
    public String zipCloser;
    public String channelConnect;
    public String training;

    public String getOverAllClean() {
        return overAllClean;
    }

    /**
     * The parameter has the field's exact name and shadows it; without this. the value would be
     * assigned to itself and the field would stay unchanged.
     */
    public void setOverAllClean(String overAllClean) {
        this.overAllClean = overAllClean;
    }

    public String getFixtureMs() {
        return FixtureMs;
    }

    /**
     * Parameter fixtureMs differs in case from field FixtureMs, so no shadowing occurs here.
     */
    public void setFixtureMs(String fixtureMs) {
        this.FixtureMs = fixtureMs;
    }

    public String getFixtureMMS() {
        return FixtureMMS;
    }

    public void setFixtureMMS(String fixtureMMS) {
        this.FixtureMMS = fixtureMMS;
    }

    public String getZipCloser() {
        return zipCloser;
    }

    public void setZipCloser(String zipCloser) {
        this.zipCloser = zipCloser;
    }

    public String getTally() {
        return tally;
    }

    public void setTally(String tally) {
        this.tally = tally;
    }

    public String getChannelConnect() {
        return channelConnect;
    }

    public void setChannelConnect(String channelConnect) {
        this.channelConnect = channelConnect;
    }

    public String getPineLabs() {
        return pineLabs;
    }

    public void setPineLabs(String pineLabs) {
        this.pineLabs = pineLabs;
    }

    public String getBajafin() {
        return bajafin;
    }

    public void setBajafin(String bajafin) {
        this.bajafin = bajafin;
    }

    public String getLights() {
        return lights;
    }

    public void setLights(String lights) {
        this.lights = lights;
    }

    public String getDesktop() {
        return desktop;
    }

    public void setDesktop(String desktop) {
        this.desktop = desktop;
    }

    public String getPrinter() {
        return printer;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }

    public String getAC() {
        return AC;
    }

    /**
     * Same shadowing as setOverAllClean: this.AC is the field, AC alone is the parameter.
     */
    public void setAC(String AC) {
        this.AC = AC;
    }

    public String getLED() {
        return LED;
    }

    public void setLED(String LED) {
        this.LED = LED;
    }

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }

    public String getFranchiseCertificate() {
        return FranchiseCertificate;
    }

    public void setFranchiseCertificate(String franchiseCertificate) {
        this.FranchiseCertificate = franchiseCertificate;
    }

    /**
     * Returns the stored string as is, null if setMRPprice was never called and the field was not
     * written directly.
     */
    public String getMRPprice() {
        return MRPprice;
    }

    public void setMRPprice(String MRPprice) {
        this.MRPprice = MRPprice;
    }

    public String getStationary() {
        return stationary;
    }

    public void setStationary(String stationary) {
        this.stationary = stationary;
    }

    public String getLeaflet() {
        return Leaflet;
    }

    /**
     * Writes to field Leaflet; the lower-case parameter name does not change which field is set.
     */
    public void setLeaflet(String leaflet) {
        this.Leaflet = leaflet;
    }

    public String getUniforms() {
        return uniforms;
    }

    public void setUniforms(String uniforms) {
        this.uniforms = uniforms;
    }

    public String getInternalLight() {
        return internalLight;
    }

    public void setInternalLight(String internalLight) {
        this.internalLight = internalLight;
    }

    public String getFlexsheet() {
        return flexsheet;
    }

    public void setFlexsheet(String flexsheet) {
        this.flexsheet = flexsheet;
    }

    public String getFlexcolorFade() {
        return flexcolorFade;
    }

    public void setFlexcolorFade(String flexcolorFade) {
        this.flexcolorFade = flexcolorFade;
    }

    public String getPealout() {
        return pealout;
    }

    public void setPealout(String pealout) {
        this.pealout = pealout;
    }

    public String getDirt() {
        return dirt;
    }

    public void setDirt(String dirt) {
        this.dirt = dirt;
    }

    public String getColourfade() {
        return colourfade;
    }

    public void setColourfade(String colourfade) {
        this.colourfade = colourfade;
    }

    public String getSalesManstatus() {
        return salesManstatus;
    }

    public void setSalesManstatus(String salesManstatus) {
        this.salesManstatus = salesManstatus;
    }

    public String getTraining() {
        return training;
    }

    public void setTraining(String training) {
        this.training = training;
    }

    /**
     * Accessors for the numbered slots come in the same order, 1 to 4, as the fields.
     */
    public String getKmxq1() {
        return kmxq1;
    }

    public void setKmxq1(String kmxq1) {
        this.kmxq1 = kmxq1;
    }

    public String getKmxq2() {
        return kmxq2;
    }

    public void setKmxq2(String kmxq2) {
        this.kmxq2 = kmxq2;
    }

    public String getKmxq3() {
        return kmxq3;
    }

    public void setKmxq3(String kmxq3) {
        this.kmxq3 = kmxq3;
    }

    public String getKmxq4() {
        return kmxq4;
    }

    public void setKmxq4(String kmxq4) {
        this.kmxq4 = kmxq4;
    }

    public String getAopq1() {
        return aopq1;
    }

    public void setAopq1(String aopq1) {
        this.aopq1 = aopq1;
    }

    public String getAopq2() {
        return aopq2;
    }

    public void setAopq2(String aopq2) {
        this.aopq2 = aopq2;
    }

    public String getAopq3() {
        return aopq3;
    }

    public void setAopq3(String aopq3) {
        this.aopq3 = aopq3;
    }

    public String getAopq4() {
        return aopq4;
    }

    /**
     * Like every setter here, it accepts null or an empty string without complaint.
     */
    public void setAopq4(String aopq4) {
        this.aopq4 = aopq4;
    }
}
