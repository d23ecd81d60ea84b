package sheet;

/** A web host shown as a bottom sheet: the page's dismiss call leaves it open. */
public interface BottomSheetHost {
}
