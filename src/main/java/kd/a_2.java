package kd;

/** Told once its retained lifecycle is cleared (Hilt's listener, under its shortened names). */
public interface a_2 {
    void a();
}
