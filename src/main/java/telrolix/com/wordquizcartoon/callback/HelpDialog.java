/*
 * Actions the help dialog forwards: reveal, remove and solve.
 */
package telrolix.com.wordquizcartoon.callback;

public interface HelpDialog {
    public void show();
    public void remove();
    public void solve();
}
