package chartlistener;

/** Told where a pie chart was tapped: its hole, a slice or outside the ring. */
public interface TransactionSelectionListener {

    void onInnerCircleClick();

    void onSliceClick();

    void onOuterClick();
}
