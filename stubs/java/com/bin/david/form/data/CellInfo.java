// Stand-in for SmartTable (com.bin.david.form), not served here: the cell being drawn (row, column, value).
package com.bin.david.form.data;

public class CellInfo {
    public int row;
    public int col;
    public Object data;
    public String value;

    public CellInfo(int row, int col, Object data, String value) {
        this.row = row;
        this.col = col;
        this.data = data;
        this.value = value;
    }
}
