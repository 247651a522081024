/*
 * Bridges the StudentVoice view and a ClassStudentRepository model. Each request goes to the model
 * with a callback that sends success to a show method and failure to a hide method on the view.
 * The view reference is the only shared state. onComplete cancels the model's requests and clears
 * that reference, and every callback checks it, so results that arrive afterward are dropped.
 */
package com.garsalix.threescreen.presenter;

import com.garsalix.bean.threescreen.ListSmallClassOpenVoiceUserResponse;
import com.garsalix.bean.threescreen.StudentBean;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.live.api.ClassStudentRepository;
import com.garsalix.threescreen.contract.StudentVoiceContract;

/**
 * Loads the students of a live room: one student by uid (openVoice) and the students whose voice
 * is open (closeVoice).
 */
public class StudentListPresenter implements StudentVoiceContract.StudentVoicePresenter {

    /**
     * Set to null by onComplete; every callback checks it before use.
     */
    private StudentVoiceContract.StudentVoiceView view;
    /**
     * Always a ClassStudentRepository made with the presenter; nothing outside can swap it.
     */
    private StudentVoiceContract.StudentVoiceModel model = new ClassStudentRepository();

    public StudentListPresenter(StudentVoiceContract.StudentVoiceView view) {
        this.view = view;
    }

    /**
     * Loads the room's students whose voice is open.
     */
    @Override
    public void closeVoice(String liveRoomId) {
        model.requestVoiceUsers(liveRoomId, new ResultCallback2<ListSmallClassOpenVoiceUserResponse>() {
            @Override
            public void onSuccess(ListSmallClassOpenVoiceUserResponse result) {
                if (view != null) {
                    view.showVoiceUsers(result);
                }
            }

            @Override
            public void onError(ListSmallClassOpenVoiceUserResponse result) {
                // Failure still hands the view a response object, passed on unchanged.
                if (view != null) {
                    view.hideVoiceUsers(result);
                }
            }
        });
    }

    /**
     * Loads the student with the given uid in the room.
     */
    @Override
    public void openVoice(String uid, String liveRoomId) {
        model.requestStudent(uid, liveRoomId, new ResultCallback2<StudentBean>() {
            @Override
            public void onSuccess(StudentBean result) {
                if (view != null) {
                    view.showStudent(result);
                }
            }

            @Override
            public void onError(StudentBean result) {
                if (view != null) {
                    view.hideStudent(result);
                }
            }
        });
    }

    /**
     * After this, new requests still reach the model, but their results are dropped because view
     * stays null.
     */
    @Override
    public void onComplete() {
        model.cancel();
        view = null;
    }
}
