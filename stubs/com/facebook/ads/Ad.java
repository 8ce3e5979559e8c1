// Stand-in for the Facebook Audience Network SDK, whose served AAR loads its code from a DEX at run
// time, which the JVM cannot: the type of every ad, as its listeners receive it.
package com.facebook.ads;

public interface Ad {
}
