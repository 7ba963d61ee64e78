// Stand-in replacement for the promptlibrary PromptButton (me.leefeng.promptlibrary), written for
// this project: the text of one PromptDialog button and the listener its press calls.
package me.leefeng.promptlibrary;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
