package resources;

import com.liberty_bank.imobile.R;

/** The raw resources that hold the error texts shared by every part. */
public final class RawResources {
    public static final int defaultErrors = R.raw.dma_shared_errors_gen;

    private RawResources() {
    }
}
