package app.download;

/** One row of a filter dropdown: its label and whether it is the chosen one. */
public class Payload {
    public String text;
    public boolean checked;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
