package com.velvolor.bean;

/**
 * One row of a form or detail list (BaseParTools, BaseParShowAdapter): a title, its content and the
 * display switches handed to the constructor (the ints are 0 or 1). addEditHint is the hint of the
 * second input (isAddEdit 1), hint the one of the edit box (showEdit), inputType its input type
 * (0 for plain text). vertical is 1 while the row is shown and 0 once hidden (hidItem / showItem);
 * a non-empty showType marks a yes/no row.
 */
public class BaseParBean {
    private String title;
    private String content;
    private String addEditHint;
    private int isMust;
    private int isClick;
    private int isAddEdit;
    private int isBlockEdit;
    private int isLine;
    private int isBold;
    private boolean showEdit;
    private String hint;
    private int inputType;
    /**
     * There is no setter or constructor argument for this, so it stays null here and the row
     * counts as not yes/no.
     */
    private String showType;
    /**
     * Starts at 1, so every new row is shown until setVertical(0) hides it.
     */
    private int vertical = 1;
    /**
     * No constructor sets the id. Assign it with setId after building the row.
     */
    private String id;

    public BaseParBean(String title, String content, String addEditHint, int isMust, int isClick, int isAddEdit, int isBlockEdit, int isLine, int isBold) {
        // The shorter constructors chain to the full one with showEdit false, hint null and
        // inputType 0.
        this(title, content, addEditHint, isMust, isClick, isAddEdit, isBlockEdit, isLine, isBold, false, null, 0);
    }

    public BaseParBean(String title, String content, String addEditHint, int isMust, int isClick, int isAddEdit, int isBlockEdit, int isLine, int isBold, boolean showEdit) {
        this(title, content, addEditHint, isMust, isClick, isAddEdit, isBlockEdit, isLine, isBold, showEdit, null, 0);
    }

    public BaseParBean(String title, String content, String addEditHint, int isMust, int isClick, int isAddEdit, int isBlockEdit, int isLine, int isBold, boolean showEdit, String hint) {
        this(title, content, addEditHint, isMust, isClick, isAddEdit, isBlockEdit, isLine, isBold, showEdit, hint, 0);
    }

    /**
     * Nothing is checked. The ints are stored as given, so a value other than 0 or 1 is passed on
     * unchanged.
     */
    public BaseParBean(String title, String content, String addEditHint, int isMust, int isClick, int isAddEdit, int isBlockEdit, int isLine, int isBold, boolean showEdit, String hint, int inputType) {
        this.title = title;
        this.content = content;
        this.addEditHint = addEditHint;
        this.isMust = isMust;
        this.isClick = isClick;
        this.isAddEdit = isAddEdit;
        this.isBlockEdit = isBlockEdit;
        this.isLine = isLine;
        this.isBold = isBold;
        this.showEdit = showEdit;
        this.hint = hint;
        this.inputType = inputType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * content, vertical and id are the only values that can change after construction. title and
     * the switches are fixed.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getAddEditHint() {
        return addEditHint;
    }

    public int getIsMust() {
        return isMust;
    }

    public int getIsClick() {
        return isClick;
    }

    public int getIsAddEdit() {
        return isAddEdit;
    }

    public int getIsBlockEdit() {
        return isBlockEdit;
    }

    public int getIsLine() {
        return isLine;
    }

    public int getIsBold() {
        return isBold;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public String getHint() {
        return hint;
    }

    public int getInputType() {
        return inputType;
    }

    public String getShowType() {
        return showType;
    }

    public int getVertical() {
        return vertical;
    }

    /**
     * There is no range check, so values other than 0 and 1 are stored as given.
     */
    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
