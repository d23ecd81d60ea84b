/*
 * Keeps one lazily created shared instance holding an opid string, first decoded with key 6 and
 * replaceable through setOpId.
 */
package com.beltera.mcs.model;

import com.beltera.mcs.XorStringDecoder;

public class Help {

    private static Help help;

    private String opid = XorStringDecoder.decode("nhel", 6);

    public static Help getSharedInstance(){
        if (Help.help == null){
            help = new Help();
        }
        return help;
    }

    public String getOpId() {
        return opid;
    }

    public void setOpId(String value) {
        this.opid = value;
     }
}
