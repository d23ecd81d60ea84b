package app.error;

/** A server error as the user is told it: title, message, button and what the button does. */
public class ErrorPrompt {
    private String id;
    private String title;
    private String message;
    private String buttonLabel;
    private String action;
    private boolean cancelable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The description is the message that the error definitions give. */
    public void setDescription(String description) {
        this.message = description;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
