package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.media2.StoryManager;
import status.ResultState;

/** The story screens' data: the story database and the state of its category list. */
public class StoryViewModel extends AndroidViewModel {
    public final StoryManager repository;
    public final MutableLiveData<ResultState> states = new MutableLiveData<>(new ResultState(0, null));

    public StoryViewModel(@NonNull Application application) {
        super(application);
        repository = new StoryManager(application);
    }
}
