/*
 * Connects the command view to a CommandModelImpl that the presenter creates itself. sharePassword
 * forwards the text to the model and maps the result to showCommand or showError. onComplete does
 * nothing, so finishing the screen leaves any request running.
 */
package com.garsalix.command.presenter;

import com.garsalix.bean.command.CommandData;
import com.garsalix.command.contract.CommandContract;
import com.garsalix.command.model.CommandModelImpl;
import com.garsalix.common.base.ResultCallback2;

public class CommandPresenterImpl implements CommandContract.CommandPresenter {

    private CommandContract.CommandView view;
    private CommandContract.CommandModel model;

    public CommandPresenterImpl(CommandContract.CommandView view) {
        this.view = view;
        model = new CommandModelImpl();
    }

    @Override
    public void sharePassword(String passwordSharing) {
        model.sharePassword(passwordSharing, new ResultCallback2<CommandData>() {
            @Override
            public void onSuccess(CommandData result) {
                if(result!= null && result.isSuccess()){
                    view.showCommand(result);
                }else{
                    view.showError(result.message);
                }
            }

            @Override
            public void onError(CommandData result) {
                // An error result may be null or carry no message; in both cases showError
                // receives null rather than an empty string.
                if (result != null && result.message != null) {
                    view.showError(result.message);
                }else{
                    view.showError(null);
                }
            }
        });
    }

    @Override
    public void onComplete() {
        
    }
}
