// Stand-in for the presenter argument type taken by createPresenter in Czdh2Activity; carries nothing.
package mvp.args;

public class PresenterArgs {
}
