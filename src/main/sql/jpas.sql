-- JPAS schema and seed data (MariaDB). Load into an empty database:
--   mariadb -uroot -e "create database jpas character set utf8mb4"
--   mariadb -uroot jpas < src/main/sql/jpas.sql
-- Table and column names follow the Hibernate mappings in src/main/resources/com/renrano/jpas/model/*.hbm.xml.

SET NAMES utf8mb4;

CREATE TABLE jpas_advi (
  id bigint not null primary key,
  content text,
  `date` datetime,
  employee varchar(50),
  pa_cfg bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_asscfg (
  id bigint not null primary key,
  cal_template bigint,
  dept varchar(50),
  metrical_paper bigint,
  pa_cfg bigint,
  post varchar(50),
  subjective_paper bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_asse (
  id bigint not null primary key,
  employee varchar(50),
  pa_cfg bigint,
  submit bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_assgdp (
  id bigint not null primary key,
  ass_grp bigint,
  dept varchar(50),
  post varchar(50)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_assgrp (
  id bigint not null primary key,
  ass_cfg bigint,
  name varchar(255),
  scale bigint,
  show_inds text
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_avg (
  id bigint not null primary key,
  avg_score float,
  dept varchar(50),
  dept_avg_score float,
  pa_cfg bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_calt (
  id bigint not null primary key,
  `desc` text,
  expression text,
  name varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_dept (
  id varchar(50) not null primary key,
  can_new_pa tinyint(1),
  duty text,
  exp_date datetime,
  level bigint,
  name varchar(255),
  parent varchar(50),
  peop_count bigint,
  remark text,
  sort int,
  status bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_empl (
  id varchar(50) not null primary key,
  birplace varchar(255),
  birthday datetime,
  dept varchar(50),
  edu_lev varchar(255),
  email varchar(255),
  exp_date datetime,
  icid varchar(255),
  level bigint,
  marr varchar(255),
  mobile varchar(255),
  name varchar(255),
  nation varchar(255),
  officetel varchar(255),
  pact_date datetime,
  pactdur_date datetime,
  pactmonth bigint,
  pactno varchar(255),
  pactother text,
  pactstat varchar(255),
  pacttype varchar(255),
  passwd varchar(255),
  photo_path varchar(255),
  polity varchar(255),
  post varchar(50),
  prozg varchar(255),
  remark text,
  resume text,
  rew_pun text,
  salary double,
  sex varchar(255),
  spec varchar(255),
  start_date datetime,
  stature varchar(255),
  status bigint,
  todate datetime,
  train text,
  type bigint,
  workdate datetime,
  worklev varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_flow (
  id bigint not null primary key,
  end_date datetime,
  flow bigint,
  pa_cfg bigint,
  start_date datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_ggdp (
  id bigint not null primary key,
  dept varchar(50),
  grade_grp bigint,
  post varchar(50)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_ggrp (
  id bigint not null primary key,
  `desc` text,
  grade bigint,
  name varchar(255),
  pa_cfg bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_grade (
  id bigint not null primary key,
  `desc` text,
  name varchar(255),
  type bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_gstd (
  id bigint not null primary key,
  grade bigint,
  level bigint,
  max_score float,
  min_score float,
  name varchar(255),
  percent bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_ind (
  id bigint not null primary key,
  `desc` text,
  name varchar(255),
  scale bigint,
  sort bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_inform (
  id bigint not null primary key,
  content text,
  post_date datetime,
  title varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_ins (
  id bigint not null primary key,
  dept varchar(50),
  employee varchar(50),
  indicator bigint,
  pa_cfg bigint,
  post varchar(50),
  score float
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_insavg (
  id bigint not null primary key,
  avg_score float,
  dept varchar(50),
  indicator bigint,
  pa_cfg bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_mins (
  id bigint not null primary key,
  dept varchar(50),
  employee varchar(50),
  indicator bigint,
  pa_cfg bigint,
  post varchar(50),
  score float
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_minusreason (
  id bigint not null primary key,
  assesser varchar(50),
  employee varchar(50),
  indicator bigint,
  minus_date datetime,
  minus_reason text,
  pa_cfg bigint,
  score bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_ops (
  id bigint not null primary key,
  ass_grp bigint,
  `check` varchar(50),
  checked varchar(50),
  pa_cfg bigint,
  score float,
  score_string text
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_orins (
  id bigint not null primary key,
  dept varchar(50),
  employee varchar(50),
  indicator bigint,
  pa_cfg bigint,
  post varchar(50),
  score float
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_pacfg (
  id bigint not null primary key,
  creator varchar(50),
  `desc` text,
  end_date datetime,
  max_score float,
  min_score float,
  month_season bigint,
  name varchar(255),
  pause_flag bigint,
  remain_os bigint,
  rep_flag bigint,
  revise bigint,
  start_date datetime,
  status bigint,
  type bigint,
  year varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_paper (
  id bigint not null primary key,
  name varchar(255),
  pa_cfg bigint,
  remark text,
  type varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_para (
  id bigint not null primary key,
  para_flag bigint,
  para_kind bigint,
  para_no bigint,
  para_value varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_peri (
  id bigint not null primary key,
  dept varchar(50),
  end_date datetime,
  pa_cfg bigint,
  start_date datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_pind (
  id bigint not null primary key,
  `desc` text,
  disp_no bigint,
  name varchar(255),
  paper bigint,
  scale bigint,
  sort bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_post (
  id varchar(50) not null primary key,
  dept varchar(50),
  desc_path varchar(255),
  exp_date datetime,
  level bigint,
  name varchar(255),
  remark text,
  repflag bigint,
  revise bigint,
  status bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_priv (
  id bigint not null primary key,
  link varchar(255),
  name varchar(255),
  parent bigint,
  role_mask varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_ptp (
  id bigint not null primary key,
  ass_grp bigint,
  `check` varchar(50),
  checked varchar(50),
  pa_cfg bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_repe (
  id bigint not null primary key,
  dept varchar(50),
  pa_cfg bigint,
  prsn_count bigint,
  rep_count bigint,
  rep_per bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_rsave (
  id bigint not null primary key,
  repname varchar(255),
  reppath varchar(255),
  sortid bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_rsort (
  sortid bigint not null primary key,
  sortname varchar(255),
  uppid bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_scop (
  id bigint not null primary key,
  dept varchar(50),
  pa_cfg bigint,
  post varchar(50)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_scor (
  id bigint not null primary key,
  dept varchar(50),
  employee varchar(50),
  grade varchar(255),
  handin_score float,
  mod_add float,
  mod_grade varchar(255),
  mod_paper_score float,
  mod_reason text,
  mod_score float,
  org_paper_score float,
  pa_cfg bigint,
  paper_score float,
  post varchar(50),
  score float
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_self (
  id bigint not null primary key,
  employee varchar(50),
  indicator bigint,
  pa_cfg bigint,
  score float
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_sort (
  id bigint not null primary key,
  name varchar(255),
  patid bigint,
  remark text,
  sort int
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_tops (
  id bigint not null primary key,
  advice text,
  ass_grp bigint,
  `check` varchar(50),
  checked varchar(50),
  pa_cfg bigint,
  score float,
  score_string text
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_tps (
  id bigint not null primary key,
  ass_grp bigint,
  employee varchar(50),
  indicator bigint,
  pa_cfg bigint,
  prsn_count bigint,
  score_sum bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE jpas_wsum (
  id bigint not null primary key,
  advice text,
  `date` datetime,
  employee varchar(50),
  file_path varchar(255),
  pa_cfg bigint,
  title varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hibernate_unique_key (
  TABLE_NAME varchar(64) not null primary key,
  NEXT_HI bigint not null
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------------------------------------
-- Seed data
-- ---------------------------------------------------------------------------------------------

-- The id counters read by com.renrano.database.util.SequenceGenerator: one row per table, NEXT_HI
-- is the next id to hand out (Score/Score2 share JPAS_SCOR, IndScore/IndScore2 share JPAS_INS).
INSERT INTO hibernate_unique_key (TABLE_NAME, NEXT_HI) VALUES
  ('JPAS_ADVI', 1),
  ('JPAS_ASSCFG', 1),
  ('JPAS_ASSE', 1),
  ('JPAS_ASSGDP', 1),
  ('JPAS_ASSGRP', 1),
  ('JPAS_AVG', 1),
  ('JPAS_CALT', 1),
  ('JPAS_DEPT', 1),
  ('JPAS_EMPL', 1),
  ('JPAS_FLOW', 1),
  ('JPAS_GGDP', 1),
  ('JPAS_GGRP', 1),
  ('JPAS_GRADE', 1),
  ('JPAS_GSTD', 1),
  ('JPAS_IND', 1),
  ('JPAS_INFORM', 1),
  ('JPAS_INS', 1),
  ('JPAS_INSAVG', 1),
  ('JPAS_MINS', 1),
  ('JPAS_MINUSREASON', 1),
  ('JPAS_OPS', 1),
  ('JPAS_ORINS', 1),
  ('JPAS_PACFG', 2),
  ('JPAS_PAPER', 1),
  ('JPAS_PARA', 1),
  ('JPAS_PERI', 1),
  ('JPAS_PIND', 1),
  ('JPAS_POST', 1),
  ('JPAS_PRIV', 1),
  ('JPAS_PTP', 1),
  ('JPAS_REPE', 1),
  ('JPAS_RSAVE', 1),
  ('JPAS_RSORT', 1),
  ('JPAS_SCOP', 1),
  ('JPAS_SCOR', 1),
  ('JPAS_SELF', 1),
  ('JPAS_SORT', 1),
  ('JPAS_TOPS', 1),
  ('JPAS_TPS', 1),
  ('JPAS_WSUM', 1);

-- Post "0000" (JPASConstant.POSTID_OF_DEPT): a department's own post.
INSERT INTO jpas_post (id, name, level, revise, repflag, status, dept) VALUES
  ('0000', '部门本身', 1, 2, 2, 1, NULL);

-- The top department.
INSERT INTO jpas_dept (id, name, parent, can_new_pa, status, level, sort) VALUES
  ('0001', '总公司', NULL, 1, 1, 1, 1);

-- The first administrator: id "admin", level 3 (Employee.CORP_MANAGER), dept 0001, post 0000.
-- passwd is what AddEmployeeAction gives a new employee: JceUtil.digest("MD5", id + JPASConstant.INIT_PWD),
-- i.e. the upper-case hex MD5 of "admin111111"; logging on with password 111111 then asks for a change.
INSERT INTO jpas_empl (id, name, dept, post, type, status, icid, passwd, level, start_date) VALUES
  ('admin', '系统管理员', '0001', '0000', 1, 1, '0', 'EFD9D1B8BFB00E8E3647990F7D74D1D8', 3, NULL);

-- The standard template assessment (PaCfg.TEMPLATE_PACFG = JPASConstant.TEMPLATE_PASID = 1): template
-- papers have pa_cfg 1; lists of assessments skip id 1.
INSERT INTO jpas_pacfg (id, name, `desc`, year, month_season, type, status, remain_os, revise, rep_flag, pause_flag, creator) VALUES
  (1, '标准考核模板', '标准考核模板（考核表模板所属的考核）', '', 0, 1, 0, 0, 2, 2, 2, 'admin');
