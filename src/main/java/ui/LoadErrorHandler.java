package ui;

import listener.LoadCallback;
import status.ResultState;
import viewmodel.StoryViewModel;

/** Carries a story list load's outcome to its view model; a failure shows as state 5. */
public class LoadErrorHandler implements LoadCallback {
    public final StoryViewModel model;

    public LoadErrorHandler(StoryViewModel model) {
        this.model = model;
    }

    @Override
    public void onLoadFailed() {
        model.states.postValue(new ResultState(5, null));
    }
}
