package sa;

import ma.k_2;
import oa.c_2;

/** Told when a bar is selected by a tap. */
public interface d_2 {
    void onValueSelected(k_2 entry, c_2 highlight);

    void onNothingSelected();
}
