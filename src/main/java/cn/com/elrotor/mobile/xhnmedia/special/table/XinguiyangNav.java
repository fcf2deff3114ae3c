package cn.com.elrotor.mobile.xhnmedia.special.table;

import com.j256.ormlite.field.DatabaseField;

/**
 * A table media.db creates (and drops on upgrade); nothing reads or writes its rows.
 */
public class XinguiyangNav {
    @DatabaseField(generatedId = true)
    public int id;

    public XinguiyangNav() {
    }
}
