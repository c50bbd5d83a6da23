package model;

/**
 * One row of bottomItemChooseDialog: the shown title plus the values the chooser's handler reads.
 */
public class ChooseItem {
    public String title;
    public long id;
    public String key;
    public long value;
    public long createtime;
}
