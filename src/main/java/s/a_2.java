/*
 * Places a barrier at the outermost edge of the first r0 widgets in q0, on the side chosen by s0.
 * d feeds the q.d_2 system: it creates variables for the barrier's anchors and first tries R,
 * which computes the position straight from the widgets' resolved edges. If R succeeded, d passes
 * the stored Z or a0 to system.e. Otherwise it adds rows per widget and links to parent U. R sets
 * v0, which A and B report and which d clears after use. When t0 is false, widgets whose e() is
 * false are skipped in every loop.
 */
package s;

/**
 * Base helper widget that define a barrier
 */
public class a_2 extends i_2 {

    /**
     * Side index into Q: R reads 0, 1, 2 and 3 as LEFT, RIGHT, TOP and BOTTOM; other values add no
     * constraints.
     */
    public int s0 = 0;
    /**
     * When false, only widgets whose e() returns true take part.
     */
    public boolean t0 = true;
    /**
     * Offset added to the computed barrier position and to every per-widget constraint.
     */
    public int u0 = 0;
    /**
     * Set by R when the position was computed directly; cleared by d once that position has been
     * used.
     */
    public boolean v0 = false;

    public a_2() {
    }

    @Override
    public void d(q.d_2 system, boolean addAtFront) {
        Q[0] = I;
        Q[2] = J;
        Q[1] = K;
        Q[3] = L;
        for (int i = 0; i < Q.length; i++) {
            Q[i].i = system.l(Q[i]);
        }
        if (s0 < 0 || s0 >= 4) {
            return;
        }
        d_2 anchor = Q[s0];
        // A successful R sets v0, so the branch below uses the computed position instead of adding
        // constraints.
        if (!v0) {
            R();
        }

        // two pass algorithm:
        // if all dependencies could already be resolved, the barrier position is set directly;
        // otherwise the barrier is expressed as constraints against its widgets.
        if (v0) {
            // Clearing v0 makes the next call to d run R again.
            v0 = false;
            // Both anchors on s0's axis receive the same stored value: Z for s0 0 or 1, and a0 for
            // 2 or 3.
            if (s0 == 0 || s0 == 1) {
                system.e(I.i, Z);
                system.e(K.i, Z);
            } else if (s0 == 2 || s0 == 3) {
                system.e(J.i, a0);
                system.e(L.i, a0);
            }
            return;
        }

        // Becomes true as soon as one counted widget has m() (q() for s0 2 or 3) equal to 3 and
        // both its anchors on that axis connected.
        boolean allSolved = false;
        for (int i = 0; i < r0; i++) {
            e_2 widget = q0[i];
            if (!t0 && !widget.e()) {
                continue;
            }
            if ((s0 == 0 || s0 == 1)
                    && widget.m() == 3
                    && widget.I.f != null
                    && widget.K.f != null) {
                allSolved = true;
                break;
            }
            if ((s0 == 2 || s0 == 3)
                    && widget.q() == 3
                    && widget.J.f != null
                    && widget.L.f != null) {
                allSolved = true;
                break;
            }
        }
        boolean hasMatchParent = I.e()
                || K.e();
        boolean hasMatchParentY = J.e()
                || L.e();
        // True only when no such widget was found and one of the barrier's own anchors on s0's
        // axis reports e(). For example, s0 0 with I.e() true gives strength 5 below.
        boolean hasStuff = !allSolved && ((s0 == 0 && hasMatchParent)
                || (s0 == 2 && hasMatchParentY)
                || (s0 == 1 && hasMatchParent)
                || (s0 == 3 && hasMatchParentY));

        int strength = hasStuff ? 5 : 4;
        for (int i = 0; i < r0; i++) {
            e_2 widget = q0[i];
            if (!t0 && !widget.e()) {
                continue;
            }
            // Each counted widget gets a variable for its anchor on the barrier's side, stored
            // back into that anchor.
            q.j_2 variable = system.l(widget.Q[s0]);
            widget.Q[s0].i = variable;

            int margin = 0;
            // The margin counts only when that anchor's target belongs to this barrier.
            if (widget.Q[s0].f != null
                    && widget.Q[s0].f.d == this) {
                margin = widget.Q[s0].g;
            }
            margin += 0;
            // s0 1 or 3 builds the row with e and u0 + margin, while s0 0 or 2 uses f and u0 -
            // margin. Each row gets a fresh slack with j set to 0.
            if (s0 != 0 && s0 != 2) {
                q.b_2 row = system.m();
                q.j_2 slack = system.n();
                slack.j = 0;
                row.e(anchor.i, variable, slack, u0 + margin);
                system.c(row);
            } else {
                q.b_2 row = system.m();
                q.j_2 slack = system.n();
                slack.j = 0;
                row.f(anchor.i, variable, slack, u0 - margin);
                system.c(row);
            }
            system.d(anchor.i, variable, margin + u0, strength);
        }

        // Each case links the barrier's two anchors on s0's axis at strength 8, then links one of
        // them to U's two anchors on that axis at strengths 4 and 0. The argument order follows
        // the side.
        if (s0 == 0) {
            system.d(K.i, I.i, 0, 8);
            system.d(I.i, U.K.i, 0, 4);
            system.d(I.i, U.I.i, 0, 0);
        } else if (s0 == 1) {
            system.d(I.i, K.i, 0, 8);
            system.d(I.i, U.I.i, 0, 4);
            system.d(I.i, U.K.i, 0, 0);
        } else if (s0 == 2) {
            system.d(L.i, J.i, 0, 8);
            system.d(J.i, U.L.i, 0, 4);
            system.d(J.i, U.J.i, 0, 0);
        } else if (s0 == 3) {
            system.d(J.i, L.i, 0, 8);
            system.d(J.i, U.J.i, 0, 4);
            system.d(J.i, U.L.i, 0, 0);
        }
    }

    /**
     * Returns 1 for s0 2 or 3, 0 for s0 0 or 1, and -1 for any other value.
     */
    public int S() {
        if (s0 == 2 || s0 == 3) {
            return 1;
        } else if (s0 == 0 || s0 == 1) {
            return 0;
        }
        return -1;
    }

    @Override
    public String toString() {
        // Builds "[Barrier] name {a, b}" from i0 values, with commas only between entries.
        String debugName = "[Barrier] " + i0 + " {";
        for (int i = 0; i < r0; i++) {
            e_2 widget = q0[i];
            if (i > 0) {
                debugName += ", ";
            }
            debugName += widget.i0;
        }
        debugName += "}";
        return debugName;
    }

    @Override
    public boolean A() {
        return v0;
    }

    @Override
    public boolean B() {
        return v0;
    }

    /**
     * Resolve the barrier if all its dependencies are resolved
     *
     * @return true if the barrier could be resolved
     */
    public boolean R() {
        boolean allSolved = true;

        // 1. are all our dependencies resolved?
        for (int i = 0; i < r0; i++) {
            // Each counted widget must report A() (B() for s0 2 or 3); the first one that does not
            // stops the check.
            e_2 widget = q0[i];
            if (!t0 && !widget.e()) {
                continue;
            }

            if (s0 == 0 || s0 == 1) {
                if (!widget.A()) {
                    allSolved = false;
                    break;
                }
            } else if (s0 == 2 || s0 == 3) {
                if (!widget.B()) {
                    allSolved = false;
                    break;
                }
            }
        }
        // 2. If so, let's process!
        if (allSolved && r0 > 0) {
            int barrier = 0;
            boolean first = true;
            for (int i = 0; i < r0; i++) {
                e_2 widget = q0[i];
                if (!t0 && !widget.e()) {
                    continue;
                }

                // The first counted widget seeds barrier so that min and max start from a real
                // edge. If every widget is skipped, barrier stays 0 and the position becomes u0.
                if (first) {
                    first = false;
                    if (s0 == 0) {
                        barrier = widget.i(d_2.a_2.LEFT).c();
                    } else if (s0 == 1) {
                        barrier = widget.i(d_2.a_2.RIGHT).c();
                    } else if (s0 == 2) {
                        barrier = widget.i(d_2.a_2.TOP).c();
                    } else if (s0 == 3) {
                        barrier = widget.i(d_2.a_2.BOTTOM).c();
                    }
                }

                // LEFT and TOP take the minimum, RIGHT and BOTTOM the maximum. For s0 0, LEFT
                // edges 10 and 30 with u0 5 give 15.
                if (s0 == 0) {
                    barrier = Math.min(barrier, widget.i(d_2.a_2.LEFT).c());
                } else if (s0 == 1) {
                    barrier = Math.max(barrier, widget.i(d_2.a_2.RIGHT).c());
                } else if (s0 == 2) {
                    barrier = Math.min(barrier, widget.i(d_2.a_2.TOP).c());
                } else if (s0 == 3) {
                    barrier = Math.max(barrier, widget.i(d_2.a_2.BOTTOM).c());
                }
            }
            barrier += u0;
            // The same value is passed twice, to G for s0 0 or 1 and to H otherwise.
            if (s0 == 0 || s0 == 1) {
                G(barrier, barrier);
            } else {
                H(barrier, barrier);
            }
            v0 = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean e() {
        return true;
    }
}
