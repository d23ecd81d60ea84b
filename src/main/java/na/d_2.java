package na;

/** An axis amount in whole units with its currency symbol: "$120". */
public class d_2 extends e_2 {
    private final String symbol;

    public d_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String getFormattedValue(float value) {
        return (symbol == null ? "" : symbol) + Math.round(value);
    }
}
