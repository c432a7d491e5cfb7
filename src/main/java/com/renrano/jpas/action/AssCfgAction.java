/*
 * Handles the assessment configuration for one department and post inside the current performance
 * config held in the session, with the form's opType choosing the branch. Type 1 loads or builds
 * the config and lists papers and calculation templates for the first page. Type 2 stores the
 * paper and template choices and, when a subjective paper is set, prepares the second page with
 * the scope tree. Type 5 rebuilds the assessment groups from the form and saves only if every
 * group has an assessor and every subjective indicator is shown by some group. Types 7 and 8 load
 * an existing config for display.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.DataTransUtil;
import com.renrano.jpas.JPASException;
import com.renrano.jpas.form.AssCfgForm;
import com.renrano.jpas.model.AssCfg;
import com.renrano.jpas.model.AssGrp;
import com.renrano.jpas.model.AssGrpDP;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.Indicator;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Paper;
import com.renrano.jpas.model.Post;
import com.renrano.jpas.service.JPASService;
import com.renrano.jpas.service.ScopeTreeNode;
import com.renrano.util.StringUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 *
 <ul>
 <li>1进入考核体系设置
 <li>2设置考核体系前半部
 <li>5更新考核组
 <li>7、8获取考核体系
 </ul>
 */
public class AssCfgAction extends Action {

	/**
	 * Business log, written to only when execute catches a JPASException.
	 */
	private static final Log log = LogFactory
	.getLog("COM.RENRANO.JPAS.LOG.BUSS");

	/**
	 * Each successful branch returns its own forward; only a caught JPASException, a failed type 5
	 * check, or an opType with no branch in the second switch reaches the shared error exit at the
	 * end.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
	HttpServletRequest request, HttpServletResponse response) {
		AssCfgForm assCfgForm = (AssCfgForm) form;
		ActionMessages msgs = new ActionMessages();
		/**输出错误信息的forward*/
		String errorForward = null;
		/**输出结束信息的forward*/
		ActionForward forwardDone = null;
		// The error target is fixed before any work so the catch block and the type 5 check
		// failure can share one exit: types 1, 2, 7 and 8 use the page "error", types 3 to 6 the
		// dialog "errorDlg", and any other value leaves it null.
		switch (assCfgForm.getOpType()) {
			case 1 :
				errorForward = "error";
				break;
			case 2 :
				errorForward = "error";
				break;
			case 3 :
				errorForward = "errorDlg";
				break;
			case 4 :
				errorForward = "errorDlg";
				break;
			case 5 :
				errorForward = "errorDlg";
				break;
			case 6 :
				errorForward = "errorDlg";
				break;
			case 7 :
			case 8 :
				errorForward = "error";
				break;
		}
		// The session must already hold the logged-in employee and the current config, since types
		// 1, 7 and 8 call paCfg.getId() with no null check.
		HttpSession hs = request.getSession();
		Employee emp = (Employee) hs
		.getAttribute("COM.RENRANO.JAPS.USER");
		/** 当前考核设置对象 */
		PaCfg paCfg = (PaCfg) hs
		.getAttribute("COM.RENRANO.JPAS.PACFG");
		JPASService jpass = null;
		AssCfg data = null;
		ScopeTreeNode scopeTree = null;
		try {
			jpass = JPASService.getInstance(emp);
			Dept dept;
			Post post;
			switch (assCfgForm.getOpType()) {
				case 1 :
					// Lookup is by config, department and post; when nothing is found, a new
					// AssCfg carrying only dept, post and config id is shown so the page can still
					// be filled in, and nothing is saved here.
					data = jpass.findAssCfg(paCfg.getId(), assCfgForm
					.getDept().getId(), assCfgForm.getPost().getId());
					if (data == null) {
						dept = jpass.findDept(assCfgForm.getDept().getId());
						post = jpass.findPost(assCfgForm.getPost().getId());
						data = new AssCfg();
						data.setDept(dept);
						data.setPost(post);
						data.setPaCfg(paCfg.getId());
					}
					request.setAttribute("SUBJECTIVE_LIST",
					jpass.findPaperOfPaAndType(paCfg.getId(),
					Paper.TYPE_SUBJECTIVE));
					request.setAttribute("METRICAL_LIST",
					jpass.findPaperOfPaAndType(paCfg.getId(),
					Paper.TYPE_METRICAL));
					request.setAttribute("CALTEMPLATE_LIST",
							jpass.findAllCalTemplate());
					request.setAttribute("ASSCFG", data);
					forwardDone = mapping.findForward("setAssCfg1");
					return forwardDone;
				case 2 :
					// An id on the form means an existing config is being edited; with no id, or
					// an id that finds nothing, a new one is built as in type 1.
					if (assCfgForm.getId() != null) {
						data = jpass.findAssCfg(assCfgForm.getId());
					}
					if (data == null) {
						dept = jpass.findDept(assCfgForm.getDept().getId());
						post = jpass.findPost(assCfgForm.getPost().getId());
						data = new AssCfg();
						data.setDept(dept);
						data.setPost(post);
						data.setPaCfg(paCfg.getId());
					} else {
						// Existing groups are cleared in memory and through clearAssGrp when the
						// subjective paper is removed or changed, and kept only when it is
						// unchanged or was unset before: paper 5 to 6 clears them, while 5 to 5 or
						// unset to 5 keeps them.
						if (assCfgForm.getSubjectivePaper() != null) {
							if (data.getSubjectivePaper() != null
							&& !data.getSubjectivePaper().equals(
							assCfgForm.getSubjectivePaper())) {
								data.setAssGrpSet(new HashSet());
								jpass.clearAssGrp(data.getId());
							}
						} else {
							data.setAssGrpSet(new HashSet());
							jpass.clearAssGrp(data.getId());
						}
					}
					// The form's choices are copied only after the clearing decision, because that
					// decision compares the old subjective paper with the new one.
					data.setCalTemplate(assCfgForm.getCalTemplate());
					data.setSubjectivePaper(assCfgForm.getSubjectivePaper());
					data.setMetricalPaper(assCfgForm.getMetricalPaper());
					jpass.saveAssCfg(paCfg, data);
					// Replaced after the save so the page gets an empty group set rather than
					// null.
					if (data.getAssGrpSet() == null)
						data.setAssGrpSet(new HashSet());
					// Without a subjective paper the second page is skipped and the flow ends here
					// with a success message.
					if (assCfgForm.getSubjectivePaper() == null) {
						forwardDone = mapping.findForward("success");
						msgs.add(ActionMessages.GLOBAL_MESSAGE,
						new ActionMessage("assCfg.set.success"));
						saveMessages(request, msgs);
						return forwardDone;
					}
					request.setAttribute("SUBJECTIVE_PAPER",
					jpass.findPaper(assCfgForm.getSubjectivePaper()));
					if (assCfgForm.getMetricalPaper() != null)
						request.setAttribute("METRICAL_PAPER",
						jpass.findPaper(assCfgForm.getMetricalPaper()));
					if (assCfgForm.getCalTemplate() != null)
						request.setAttribute("CALTEMPLATE",
						jpass.findCalTemplate(assCfgForm.getCalTemplate()));
					// 设置scopeTree
					scopeTree = DataTransUtil.buildScopeTreeFromScopes(
					"Root", jpass.wholeScopes());
					// The scope tree is rebuilt from all scopes on each request under a root named
					// "Root".
					request.setAttribute("SCOPE_TREE",
					scopeTree);
					request.setAttribute("ASSCFG", data);
					forwardDone = mapping.findForward("setAssCfg2");
					return forwardDone;
				case 5 : { // 更新考核组
					// 同一下标的多个复选框（showInds[i]、assGrpDeptAndPostIDs[i]）绑定时只留下第一个值，按请求参数取全
					for (int i = 0; i < assCfgForm.getShowInds().length; i++) {
						String[] inds = request.getParameterValues("showInds[" + i + "]");
						// Repeated values are joined with commas before StringUtil.toLongArray
						// parses them, so ticks 3 and 7 under showInds[0] become "3,7"; an index
						// with nothing ticked becomes null.
						assCfgForm.getShowInds()[i] = inds == null ? null : StringUtil.toLongArray(StringUtils.join(inds, ","), ",");
						assCfgForm.getAssGrpDeptAndPostIDs()[i] = request.getParameterValues("assGrpDeptAndPostIDs[" + i + "]");
					}
					// The config must already exist; its group set is emptied and rebuilt wholly
					// from the form, so a group left off the form is not in the new set.
					data = jpass.findAssCfg(assCfgForm.getId());
					if (data.getAssGrpSet() != null)
						data.getAssGrpSet().clear();
					addAssGrpSet(data, assCfgForm);
					// Trimmed ids of the assessed department and post, compared below with each
					// group's pair, which is trimmed too.
					String assedDeptId = data.getDept().getId()
					.trim();
					String assedPostId = data.getPost().getId()
					.trim();
					AssGrp grpWithNoAssessor = null;
					String allShowIdStr = "";
					Iterator assGrps = data.getAssGrpSet().iterator();
					Iterator assGrpDps;
					Iterator inds;
					Indicator ind;
					AssGrp assGrp;
					AssGrpDP assGrpDP;
					// Collects all groups' shown indicator ids into one comma-joined string, and
					// records a group whose single dept/post pair is the assessed pair itself when
					// that pair has at most one user; the last such group wins, and the labelled
					// continue moves on to the next group.
					nextGrp : while (assGrps.hasNext()) {
						assGrp = (AssGrp) assGrps.next();
						if (allShowIdStr.length() > 0)
							allShowIdStr += ",";
						allShowIdStr += assGrp.getShowInds();
						if (assGrp.getAssGrpDPSet().size() == 1) {
							assGrpDps = assGrp.getAssGrpDPSet().iterator();
							while (assGrpDps.hasNext()) {
								assGrpDP = (AssGrpDP) assGrpDps.next();
								if (assedDeptId
								.equals(assGrpDP.getDept().trim())
								&& assedPostId.equals(assGrpDP
								.getPost().trim())) {
									if (jpass.userCount(assedDeptId,
									assedPostId) <= 1) {
										grpWithNoAssessor = assGrp;
									}
									continue nextGrp;
								}
							}
						}
					}
					// Starts from the subjective paper's indicators and removes each one whose id
					// is among the shown ids, so what is left is shown by no group: groups showing
					// "1,2" and "3" on a paper with indicators 1 to 4 leave only indicator 4.
					Paper subjectivePaper = jpass.findPaper(data
					.getSubjectivePaper());
					Set notShowIds = subjectivePaper.getIndicatorSet();
					Long[] allShowInds = StringUtil.toLongArray(allShowIdStr,
					",");
					for (int i = 0; i < allShowInds.length; i++) {
						inds = notShowIds.iterator();
						while (inds.hasNext()) {
							ind = (Indicator) inds.next();

							if (ind.getId().equals(allShowInds[i])) {
								// Breaking right after the direct Set.remove stops using this
								// iterator, which with the standard fail-fast collections would
								// throw on its next call.
								notShowIds.remove(ind);
								break;
							}
						}
					}
					// Saved only when both checks pass; otherwise one message per failed check is
					// added, saveAssCfg is not called, and the break leads to the "errorDlg"
					// forward.
					if (grpWithNoAssessor == null && notShowIds.isEmpty()) {
						jpass.saveAssCfg(paCfg, data);
						forwardDone = mapping.findForward("success");
						msgs.add(ActionMessages.GLOBAL_MESSAGE,
						new ActionMessage("assCfg.set.success"));
						saveMessages(request, msgs);
						return forwardDone;
					} else {
						if (grpWithNoAssessor != null) {
							msgs.add(
							ActionMessages.GLOBAL_MESSAGE,
							new ActionMessage(
							"assCfg.assGrpWithNoAssessor",
							grpWithNoAssessor.getName()));
						}
						if (!notShowIds.isEmpty()) {
							// Uncovered indicator names are comma-joined into one message
							// argument, so names A and B give "A,B".
							StringBuffer notShowIndNames = new StringBuffer();
							inds = notShowIds.iterator();
							while (inds.hasNext()) {
								ind = (Indicator) inds.next();
								if (notShowIndNames.length() > 0)
									notShowIndNames
									.append(",");
								notShowIndNames.append(ind.getName());
							}
							msgs.add(
							ActionMessages.GLOBAL_MESSAGE,
							new ActionMessage(
							"assCfg.indsWithNoAssessor",
							notShowIndNames));
						}
					}
					break;
				}
				case 7 :
				case 8 :
					// Unlike type 1, nothing is built when no config exists: the request then gets
					// no attributes and the "assCfg" page is shown anyway.
					data = jpass.findAssCfg(paCfg.getId(), assCfgForm
					.getDept().getId(), assCfgForm.getPost().getId());
					if (data != null) {
						if (data.getAssGrpSet() == null) {
							data.setAssGrpSet(new HashSet());
						}

						if (data.getSubjectivePaper() != null)
							request.setAttribute(
							"SUBJECTIVE_PAPER",
							jpass.findPaper(data
							.getSubjectivePaper()));
						if (data.getMetricalPaper() != null)
							request.setAttribute(
							"METRICAL_PAPER",
							jpass.findPaper(data
							.getMetricalPaper()));
						if (data.getCalTemplate() != null)
							request.setAttribute(
							"CALTEMPLATE",
							jpass.findCalTemplate(data
							.getCalTemplate()));
						// 设置scopeTree
						scopeTree = DataTransUtil.buildScopeTreeFromScopes(
						"Root", jpass.wholeScopes());
						request.setAttribute(
						"SCOPE_TREE", scopeTree);

						request.setAttribute("ASSCFG",
						data);
						// The grade group is looked up by the form's department and post, not
						// through the loaded config.
						request
						.setAttribute(
						"GRADEGRP",
						jpass
						.findGradeGrpOf(
						paCfg.getId(),
						assCfgForm
						.getDept()
						.getId(),
						assCfgForm
						.getPost()
						.getId()));
					}
					forwardDone = mapping.findForward("assCfg");
					return forwardDone;
			}
		} catch (JPASException ex) {
			// An error code on the exception is used directly as the message key; without one a
			// generic key is shown.
			log.error("manager assCfg fail.", ex);
			if (ex.getErrorCode() != null) {
				msgs.add(ActionMessages.GLOBAL_MESSAGE,
				new ActionMessage(ex.getErrorCode()));
			} else {
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"assCfg.op.error"));
			}
		}

		// Also reached after a failed type 5 check, where msgs already holds the check messages.
		saveMessages(request, msgs);
		return mapping.findForward(errorForward);
	}

	/**
	 * 生成并向assCfg中增加assGrp集合
	 * @param assCfg 和assGrp联系的一方
	 * @param assCfgForm 提供scale、name、showInds及assGrpDeptAndPostIDs属性的ActionForm对象
	 */
	private void addAssGrpSet(AssCfg assCfg, AssCfgForm assCfgForm) {
		// Rows are driven by the scale array: a row with a null scale is skipped, and name,
		// showInds and the dept/post arrays are read at the same index, so each must be at least
		// as long as scale.
		Long[] scale = assCfgForm.getScale();
		String[] name = assCfgForm.getName();
		AssGrp assGrp;

		// No scale array means no groups are added, leaving the set as the caller left it, which
		// type 5 has already emptied.
		if (scale == null) {
			return;
		}

		for (int i = 0; i < scale.length; i++) {
			if (scale[i] != null) {
				assGrp = new AssGrp();
				Long[] showInds = assCfgForm.getShowInds()[i];
				String[] assGrpDeptAndPostIDs =
				assCfgForm.getAssGrpDeptAndPostIDs()[i];
				assGrp.setScale(scale[i]);
				assGrp.setName(name[i]);
				// Shown indicators are stored as one comma-joined string, which execute later
				// joins across groups and parses again.
				assGrp.setShowInds(StringUtil.longArrayToString(showInds,
				","));
				if (assGrpDeptAndPostIDs != null) {
					for (int j = 0; j < assGrpDeptAndPostIDs.length; j++) {
						// Each non-null entry is a "deptId_postId" string that becomes one
						// AssGrpDP of this group.
						if (assGrpDeptAndPostIDs[j] != null) {
							assGrp.addToAssGrpDPSet(assGrpDPFromIDs(assGrp,
							assGrpDeptAndPostIDs[j]));
						}

					}

				}
				// Both sides of the link are set, so the group is in the config's set and also
				// points back to the config.
				assCfg.addToAssGrpSet(assGrp);
				assGrp.setAssCfg(assCfg);
			}
		}
	}

	/**
	 *
	 根据ID字符串生成AssGrpDP对象
	 * @param assGrp AssGrp对象，与生成的AssGrpDP对象联系的一方
	 * @param ids 以"_"分隔的部门ID和职务ID字符串
	 * @return com.renrano.jpas.model.AssGrpDP
	 */
	private AssGrpDP assGrpDPFromIDs(AssGrp assGrp, String ids) {
		AssGrpDP assGrpDp = new AssGrpDP();
		// Splits "12_34" into department "12" and post "34"; an entry with no underscore, or like
		// "12_", leaves no second part and dpIds[1] throws, while parts after the second are
		// ignored.
		String[] dpIds = ids.split("_");
		assGrpDp.setDept(dpIds[0]);
		assGrpDp.setPost(dpIds[1]);
		assGrpDp.setAssGrp(assGrp);
		return assGrpDp;
	}
}
