package app.home;

import f.x.a.a.a.i_2;
import f.x.a.a.g.c_2;

public class SocietyRefreshListener implements c_2 {
    public final TimelineFragment host;

    public SocietyRefreshListener(final TimelineFragment host) {

        this.host = host;
    }

    /**
     * a advances the page before requesting it. b resets the page to 1 and requests that.
     */
    @Override
    public void a(i_2 refreshLayout) {

        TimelineFragment.nextPage(host);
        host.viewModel.a(TimelineFragment.getPage(host));

    }

    @Override
    public void b(i_2 refreshLayout) {

        TimelineFragment.setPage(host, 1);
        host.viewModel.a(TimelineFragment.getPage(host));

    }
}
