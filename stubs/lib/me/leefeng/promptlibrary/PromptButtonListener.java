// Stand-in replacement for the promptlibrary PromptButtonListener (me.leefeng.promptlibrary),
// written for this project: called when its PromptButton is pressed.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
