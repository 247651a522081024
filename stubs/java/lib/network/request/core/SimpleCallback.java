// Stand-in for the request wrapper's plain response callback: e.g.d.d.j_2 under its readable name.
package lib.network.request.core;

import e.g.d.d.j_2;

public abstract class SimpleCallback<T> extends j_2<T> {
}
