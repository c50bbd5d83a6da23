package app.member;

import com.elderex.days.user.memberActivity;

public class MemberCallback implements v1.a_2.c_2 {
    public final memberActivity activity;

    public MemberCallback(memberActivity activity) {
        this.activity = activity;
    }

}
