package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment, which the app does not use (it uses androidx):
 * Glide 3.7.0 names this class in Glide.with overloads and RequestManagerRetriever, so javac and the
 * JVM need it to exist. No member is called.
 */
public class Fragment {
}
