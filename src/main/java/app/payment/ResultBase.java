package app.payment;

/** The class that Equality extends; Equality uses none of its members. */
public class ResultBase {
}
