package com.garsalix.threescreen.presenter;

import com.garsalix.bean.classschedule.CommentLabelsResult;
import com.garsalix.bean.classschedule.SaveCommentResult;
import com.garsalix.bean.threescreen.LiveComment;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.live.api.LiveCommentRepository;
import com.garsalix.threescreen.contract.CommentContract;

/**
 * Drives the comment panel with three repository calls. deleteComment runs a call and reloads the
 * labels through refresh when the value is zero. refresh shows the label list. submitComment saves
 * a comment and chooses between an error view and a result view. Failures mostly go to the same
 * view method as unsuccessful replies, so the view must tell them apart from the bean itself, and
 * null beans can reach it. onComplete cancels through the repository.
 */
public class LiveCommentPresenter implements CommentContract.CommentPresenter {

    private CommentContract.CommentView view;
    private CommentContract.CommentModel remote;

    public LiveCommentPresenter(CommentContract.CommentView view) {
        this.view = view;
        remote = new LiveCommentRepository();
    }



    @Override
    public void deleteComment( String value, long key) {
       // Uses the repository's loadComments call with the same value and key.
       remote.loadComments( value, key, new ResultCallback2<LiveComment>() {
        @Override
        public void onSuccess(LiveComment result) {
          if(result!=null&&result.isSuccess()){
              // A zero value counts as done and triggers a fresh label load. Any other value is
              // passed to showLiveComment.
              if(result.getValue()==0){
                  refresh();
              }else{
                  view.showLiveComment(result);
              }
          }else{
              view.showLiveComment(result);
          }
        }

        @Override
        public void onError(LiveComment rt) {
            view.showLiveComment(rt);
        }
    });
    }

    @Override
    public void refresh() {
       remote.loadCommentLabels(new ResultCallback2<CommentLabelsResult>() {
           @Override
           public void onSuccess(CommentLabelsResult result) {
               if(result!=null&&result.isSuccess()){
                   // Labels are shown only for a successful result with a non-null value. Failures
                   // and errors leave the current view unchanged.
                   if(result.value!=null){
                       view.showMinComment(result.value);
                   }
               }
           }

           @Override
           public void onError(CommentLabelsResult rt) {

           }
       });
    }

    @Override
    public void submitComment(String style, long labels, String comments, long liveRoomId, String userId, int lessionId, String shequId) {
        remote.saveComment( style,   labels,   comments,   liveRoomId,   userId,   lessionId,  shequId,new ResultCallback2<SaveCommentResult>() {
           @Override
           public void onSuccess(SaveCommentResult result) {
               if(result!=null&&result.isSuccess()){
                   // A positive value goes to showSaveError. Zero or a negative value goes to
                   // showSaveResult, the same method that receives failures.
                   if(result.getValue()>0){
                       view.showSaveError(result);
                   }else{
                       view.showSaveResult(result);

                   }
               }else{
                   view.showSaveResult(result);
               }
           }

           @Override
           public void onError(SaveCommentResult rt) {
               // Errors also go to showSaveResult, so that method receives success and failure
               // beans alike.
               view.showSaveResult(rt);
           }
       });
    }

    @Override
    public void onComplete() {
        remote.cancel();
    }


}
