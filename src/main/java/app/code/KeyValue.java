/*
 * Plain mutable pair of a key string and a value string.
 */
package app.code;

public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String prefix, String key, String value){
        this.key = key;
        this.value = value;
    }
}
