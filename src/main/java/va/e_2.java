package va;

import utils.Transformer;
import utils.ViewPortHandler;

/** Turns chart values into pixels (the transformer under its shrunk name). */
public class e_2 extends Transformer {

    public e_2(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }
}
