package collection;

import java.util.HashMap;

/** Cache map keyed by class or method names. */
public class StringKeyMap<K, V> extends HashMap<K, V> {
}
