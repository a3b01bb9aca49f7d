/*
 * Holds one record of named text values. Each value is a public String field with a plain getter
 * and setter, and the class has only the implicit constructor and no checks, conversion or logic.
 * Callers can fill it through the setters or by writing the public fields directly, since both
 * reach the same storage. No field depends on another, so calls can come in any order. Every value
 * starts as null and is returned exactly as last stored, so an empty or malformed string passes
 * through unchanged.
 */
package com.eltera.data;

public class Getterhealthcard {
    /**
     * The identifying fields are free text like the rest, so a code stored here is not checked
     * against any format or list.
     */
    public String delearcode;
    public String delearname;
    public String bocode;
    /**
     * datetime is a String, so whatever date or time format the caller writes is kept as is, and
     * nothing here parses, orders or compares it.
     */
    public String datetime;
    /**
     * From here the fields are item values kept as Strings, so any numeric or yes/no reading of
     * them is left to the code that sets and reads them.
     */
    public String AC ;

    public String LED ;

    public String tv;

    /**
     * MRPprice is text like the others, so a caller that needs a number must parse it and handle a
     * null or non-numeric value itself.
     */
    public String MRPprice;

    public String stationary;

    public String Leaflet ;
    public String uniforms;

    public String internalLight  ;
    public String flexsheet  ;
    public String flexcolorFade  ;
    public String pealout ;
   public String dirt ;
   public String colourfade ;
   public String salesManstatus  ;

    public String training ;

    public String luxuary ;
    /**
     * she, he, le and me share their names with the suffixes of fields in JFM_Projection, but this
     * class does not reference that type or convert between the two.
     */
    public String she ;
    public String he ;
    public String le ;
    public String me  ;
    public String pcb ;
    public String bedshet ;
    public String MattersProtector ;
   public String miniature ;
    public String idinsert ;
   public String dealertype  ;
    /**
     * kmxq1 to kmxq4 and kmxid form one numbered set, as aopq1 to aopq4 do further down. The class
     * gives them no link, so filling one leaves the others null.
     */
    public String kmxq1  ;

    public String kmxq2  ;

    public String kmxq3 ;

    public String kmxq4  ;
    public String kmxid  ;
    public String overAllClean  ;

    /**
     * FixtureMs and FixtureMMS are separate fields with separate accessors, and a value set on one
     * is never copied to the other.
     */
    public String FixtureMs  ;


    public String FixtureMMS ;
    public String zipCloser  ;
    public String FranchiseCertificate  ;
    public String tally  ;
    public String lights ;
    public String channelConnect ;
    public String pineLabs ;

    public String  bajafin ;
    public String  desktop ;

    public String  printer ;
    public String aopq1  ;
    public String aopq2 ;

    public String aopq3  ;
    public String aopq4  ;




    /**
     * Each getter returns the stored reference, which is null until a setter or a direct field
     * write has run.
     */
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

    public void setAopq4(String aopq4) {
        this.aopq4 = aopq4;
    }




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


    public String getKmxid() {
        return kmxid;
    }

    public void setKmxid(String kmxid) {
        this.kmxid = kmxid;
    }
    public String getOverAllClean() {
        return overAllClean;
    }

    public void setOverAllClean(String overAllClean) {
        this.overAllClean = overAllClean;
    }
    public String getFixtureMs() {
        return FixtureMs;
    }

    /**
     * The parameter starts lower-case while the field starts with a capital, so the bare
     * assignment reaches the field without "this.". If the parameter were renamed to match the
     * field, the line would assign the parameter to itself and leave the field null.
     */
    public void setFixtureMs(String fixtureMs) {
        FixtureMs = fixtureMs;
    }
    public String getFixtureMMS() {
        return FixtureMMS;
    }

    public void setFixtureMMS(String fixtureMMS) {
        FixtureMMS = fixtureMMS;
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
     * Here the parameter has the field's exact name, so "this." is needed to reach the field;
     * without it the value would go to the parameter and be lost.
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

    /**
     * This setter uses the same capital-field pattern as setFixtureMs: the parameter's different
     * case is what keeps the bare assignment from writing to itself.
     */
    public void setFranchiseCertificate(String franchiseCertificate) {
        FranchiseCertificate = franchiseCertificate;
    }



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
     * Leaflet is capitalised, so the lower-case parameter can be assigned to it directly, as in
     * setFixtureMs.
     */
    public void setLeaflet(String leaflet) {
        Leaflet = leaflet;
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




    public String getLuxuary() {
        return luxuary;
    }

    public void setLuxuary(String luxuary) {
        this.luxuary = luxuary;
    }

    public String getShe() {
        return she;
    }

    public void setShe(String she) {
        this.she = she;
    }
    public String getHe() {
        return he;
    }

    public void setHe(String he) {
        this.he = he;
    }

    public String getLe() {
        return le;
    }

    public void setLe(String le) {
        this.le = le;
    }
    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }


    public String getPcb() {
        return pcb;
    }

    public void setPcb(String pcb) {
        this.pcb = pcb;
    }

    public String getBedshet() {
        return bedshet;
    }

    public void setBedshet(String bedshet) {
        this.bedshet = bedshet;
    }

    public String getMattersProtector() {
        return MattersProtector;
    }
    /**
     * MattersProtector is assigned from a parameter that differs only in its first letter, which
     * is what makes the bare assignment reach the field.
     */
    public void setMattersProtector(String mattersProtector) {
        MattersProtector = mattersProtector;
    }

    public String getMiniature() {
        return miniature;
    }

    public void setMiniature(String miniature) {
        this.miniature = miniature;
    }

    public String getIdinsert() {
        return idinsert;
    }

    public void setIdinsert(String idinsert) {
        this.idinsert = idinsert;
    }
    /**
     * datetime is returned as the same string the caller stored, with no formatting, so readers
     * must expect whatever layout the writer used.
     */
    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }




    public String getBocode() {
        return bocode;
    }

    public void setBocode(String bocode) {
        this.bocode = bocode;
    }


    public String getDelearcode() {
        return delearcode;
    }
    public void setDelearcode(String delearcode) {
        this.delearcode = delearcode;
    }


    public String getDelearname() {
        return delearname;
    }

    public void setDelearname(String delearname) {
        this.delearname = delearname;
    }



    public String getDealertype() {
        return dealertype;
    }

    public void setDealertype(String dealertype) {
        this.dealertype = dealertype;
    }
}
