package app.config2;

import androidx.core.view.a1_2;

import text.StringDecoder;

public class MapSettings {

    public double latitude = 0;
    public double longitude = 0;
    public String title = null;

    public final MapRegion northWest;
    public final MapRegion southEast;

    public MapSettings() {

        int seed1;
        int seed2;
        this.northWest = new MapRegion(a1_2.b(5, (seed1 = a1_2.a()) * 2 % seed1 == 0 ? "cthf}${bj" : StringDecoder.decode("osokqt{qrpuq", 92)), a1_2.b(86, (seed2 = a1_2.a()) * 3 % seed2 == 0 ? "0%77.\u0004?2202o(3#" : StringDecoder.decode("\ud860\udef3", 125)));
        int seed3;
        int seed4;
        this.southEast = new MapRegion(a1_2.b(-82, (seed3 = a1_2.a()) * 4 % seed3 == 0 ? "lnsz<czr" : StringDecoder.decode("M[%y~GW{JC}jcKK;huO`VH[aJC }ta[sxqqkE9u\u007f", 27)), a1_2.b(901, (seed4 = a1_2.a()) * 2 % seed4 == 0 ? "ggdcVid`b|!zau" : a1_2.b(126, "\ud863\udefc")));

    }

}
