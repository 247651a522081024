package com.garsalix.threescreen.presenter;

import com.garsalix.bean.threescreen.LianMaiAward;
import com.garsalix.bean.threescreen.RedPacketAward;
import com.garsalix.bean.threescreen.RedPacketParam;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.live.api.AwardRepository;
import com.garsalix.threescreen.contract.AwardContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns two award actions into calls on AwardRepository and routes the replies to the view. The
 * co-host award reacts only to a successful result whose data count is above zero, and then calls
 * hideLianMaiAward. Every other reply to that request, errors included, is silent. For the red
 * packet, a success calls hideRedPacketAward, and any failure, null reply or error calls
 * showRedPacketAward. onComplete delegates to the repository's cancel.
 */
public class LianMaiRedPacketPresenter implements AwardContract.AwardPresenter {

    private AwardContract.AwardView view;
    private AwardContract.AwardModel remote;

    public LianMaiRedPacketPresenter(AwardContract.AwardView view) {
        this.view = view;
        remote = new AwardRepository();
    }

    @Override
    public void requestLianMaiAward(String roomId, String liveRoomId, String lessonId) {
        Map<String,String> params=new HashMap<>();
        params.put("student_id",roomId);
        params.put("live_room_id",liveRoomId);
        params.put("responder_id",lessonId);
        remote.requestLianMaiAward(roomId, liveRoomId,lessonId,new ResultCallback2<LianMaiAward>() {
            @Override
            public void onSuccess(LianMaiAward result) {
                if (result != null && result.isSuccess()) {
                    // A count of zero or below means there is no award to show, so nothing
                    // happens.
                    if(result.getData()>0){
                        view.hideLianMaiAward(result);
                    }
                }
            }

            @Override
            public void onError(LianMaiAward rt) {
            }
        });
    }

    @Override
    public void openRedPacket(String studentId, String lessonId, String userId, long style, int role) {
        RedPacketParam param=new RedPacketParam();
        param.setStudentId(studentId);
        param.setLessonId(style);
        param.setLiveRoomId(lessonId);
        param.setRedPacketId(userId);
        param.setStyle(role);
        remote.requestRedPacket(param,new ResultCallback2<RedPacketAward>() {
            @Override
            public void onSuccess(RedPacketAward result) {
                // Success needs all three: a non-null result, isSuccess true, and non-null data. A
                // successful reply with null data is shown as a failure.
                if(result!=null&&result.isSuccess()&&result.getData()!=null){
                    // 领取成功
                    view.hideRedPacketAward(result);
                }else{
                    // 领取失败
                    view.showRedPacketAward(result);
                }
            }

            @Override
            public void onError(RedPacketAward rt) {
                // Error replies use the same view method as a failed claim, so showRedPacketAward
                // must read the bean to tell the two apart.
                view.showRedPacketAward(rt);
            }
        });
    }

    @Override
    public void onComplete() {
        remote.cancel();
    }
}
