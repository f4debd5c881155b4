/*
 * Wraps a result callback so that the state reporter is marked done before the outcome is passed
 * on, whether it is an error or a success.
 */
package unnamed;

public final class ForwardingCallback implements ResultCallback {
  public final StateReporter errorReporter;
  public final ResultCallback callback;

  public ForwardingCallback(StateReporter errorReporter, ResultCallback callback) {
    this.errorReporter = errorReporter;
    this.callback = callback;
  }

  @Override
  public final void onError(Throwable error) {
    StateReporter.markDone(errorReporter);
    callback.onError(error);
  }

  @Override
  public final void onSuccess(Object result) {
    AdLoadResult loadResult = (AdLoadResult) result;
    StateReporter.markDone(errorReporter);
    callback.onSuccess(loadResult);
  }
}
