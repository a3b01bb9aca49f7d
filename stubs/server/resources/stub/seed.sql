-- Data of the web service stand-in: the company's regions, depots, area sales offices (ASO),
-- employees of each role with their logins, dealers (resellers log in with a '#' login) and items.
CREATE TABLE app_version (version INT);
INSERT INTO app_version VALUES (52);

CREATE TABLE region (code VARCHAR(10) PRIMARY KEY, name VARCHAR(60));
INSERT INTO region VALUES ('R01', 'South'), ('R02', 'West');

CREATE TABLE depot (id INT PRIMARY KEY, code VARCHAR(10), name VARCHAR(60), region_code VARCHAR(10));
INSERT INTO depot VALUES (1, 'D101', 'Bangalore', 'R01'), (2, 'D102', 'Chennai', 'R01'), (3, 'D201', 'Pune', 'R02');

CREATE TABLE aso (code VARCHAR(10) PRIMARY KEY, name VARCHAR(60), depot_id INT);
INSERT INTO aso VALUES ('A1011', 'Bangalore North', 1), ('A1012', 'Bangalore South', 1),
  ('A1021', 'Chennai Central', 2), ('A2011', 'Pune City', 3);

CREATE TABLE employee (id INT PRIMARY KEY, login VARCHAR(40) UNIQUE, password VARCHAR(40), name VARCHAR(60),
  type VARCHAR(5), aso_code VARCHAR(10), territory VARCHAR(40), region_code VARCHAR(10), depot_id INT,
  email VARCHAR(80), manager_id INT, active BOOLEAN);
INSERT INTO employee VALUES
  (1, 'knh01', 'nh@123', 'Arvind Rao', 'KNH', NULL, '', NULL, NULL, 'arvind.rao@fieldsales.example', NULL, TRUE),
  (2, 'krh01', 'rh@123', 'Meena Iyer', 'KRH', NULL, '', 'R01', NULL, 'meena.iyer@fieldsales.example', 1, TRUE),
  (3, 'abm01', 'abm@123', 'Suresh Kumar', 'ABM', 'A1011', 'Bangalore', 'R01', 1, 'suresh.kumar@fieldsales.example', 2, TRUE),
  (4, 'abo01', 'abo@123', 'Ravi Shankar', 'ABO', 'A1011', 'Yelahanka', 'R01', 1, 'ravi.shankar@fieldsales.example', 3, TRUE),
  (5, 'abo02', 'abo@456', 'Lakshmi Devi', 'ABO', 'A1021', 'T Nagar', 'R01', 2, 'lakshmi.devi@fieldsales.example', 3, TRUE),
  (6, 'kam01', 'kam@123', 'Farhan Ali', 'KAM', NULL, '', 'R02', 3, 'farhan.ali@fieldsales.example', 7, TRUE),
  (7, 'dgm01', 'dgm@123', 'Prakash Joshi', 'DGM', NULL, '', 'R02', NULL, 'prakash.joshi@fieldsales.example', 1, TRUE),
  (8, 'abo03', 'abo@789', 'Old Account', 'ABO', 'A2011', 'Kothrud', 'R02', 3, 'old.account@fieldsales.example', 3, FALSE);

CREATE TABLE dealer (id INT PRIMARY KEY, code VARCHAR(20), name VARCHAR(80), type VARCHAR(20), aso_code VARCHAR(10),
  login VARCHAR(40), password VARCHAR(40), email VARCHAR(80), contact_person VARCHAR(60), phone VARCHAR(20),
  address VARCHAR(120), latlong VARCHAR(40), active BOOLEAN);
INSERT INTO dealer VALUES
  (101, 'C100101', 'Sri Balaji Furnishings', 'Dealer', 'A1011', '#C100101', 'dl@123', 'balaji@shop.example', 'Venkatesh', '9845000101', '12 MG Road, Yelahanka', '13.1007,77.5963', TRUE),
  (102, 'C100102', 'Comfort Home Store', 'Dealer', 'A1011', '#C100102', 'dl@456', 'comfort@shop.example', 'Anitha', '9845000102', '4 Bellary Road, Hebbal', '13.0358,77.5970', TRUE),
  (103, 'C100103', 'Sleepwell Corner', 'Franchise', 'A1012', '#C100103', 'dl@789', 'corner@shop.example', 'Girish', '9845000103', '88 Jayanagar 4th Block', '12.9250,77.5938', TRUE),
  (104, 'C100201', 'Marina Mattress House', 'Dealer', 'A1021', '#C100201', 'dl@321', 'marina@shop.example', 'Karthik', '9840000201', '7 Usman Road, T Nagar', '13.0418,80.2341', TRUE),
  (105, 'C200101', 'Deccan Beds', 'Dealer', 'A2011', '#C200101', 'dl@654', 'deccan@shop.example', 'Sachin', '9822000101', '21 FC Road, Pune', '18.5204,73.8567', FALSE);

CREATE TABLE item (id INT PRIMARY KEY, code VARCHAR(20), name VARCHAR(80), variant VARCHAR(40), variant_code VARCHAR(20),
  group_code VARCHAR(20), hierarchy VARCHAR(40));
INSERT INTO item VALUES
  (1, 'M-SPR-01', 'Spring Classic', '72x36x6', 'V01', 'MAT', 'MATTRESS-SPRING'),
  (2, 'M-SPR-02', 'Spring Classic', '78x60x8', 'V02', 'MAT', 'MATTRESS-SPRING'),
  (3, 'M-COI-01', 'Coir Ortho', '72x36x4', 'V03', 'MAT', 'MATTRESS-COIR'),
  (4, 'P-FIB-01', 'Fibre Pillow', '27x17', 'V04', 'PIL', 'PILLOW-FIBRE'),
  (5, 'F-SOF-01', 'Sofa Cum Bed', '3 seater', 'V05', 'FUR', 'FURNITURE-SOFA');

CREATE TABLE login_log (login VARCHAR(40), device VARCHAR(80), imei VARCHAR(40), version VARCHAR(10),
  success BOOLEAN, at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

CREATE TABLE password_request (login VARCHAR(40), mail VARCHAR(80), at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

-- Sales figures shared by the report areas. Dates count from the day the server starts, so that
-- "this month" (and the months before it) always hold data: m0 is the first day of this month.
CREATE TABLE invoice (no VARCHAR(20) PRIMARY KEY, inv_date DATE, dealer_code VARCHAR(20), amount DECIMAL(12,2),
  due_date DATE, paid DECIMAL(12,2));
CREATE TABLE sale (invoice_no VARCHAR(20), inv_date DATE, dealer_code VARCHAR(20), item_code VARCHAR(20), qty INT,
  amount DECIMAL(12,2));
CREATE TABLE target (dealer_code VARCHAR(20), yr INT, mon INT, group_code VARCHAR(20), qty INT, amount DECIMAL(12,2));
CREATE TABLE collection (dealer_code VARCHAR(20), coll_date DATE, amount DECIMAL(12,2), mode VARCHAR(20));
SET @m0 = DATE_TRUNC('MONTH', CURRENT_DATE);
INSERT INTO sale VALUES
  ('INV1001', @m0, 'C100101', 'M-SPR-01', 4, 40000), ('INV1001', @m0, 'C100101', 'P-FIB-01', 10, 5000),
  ('INV1002', @m0, 'C100102', 'M-COI-01', 3, 18000), ('INV1003', @m0, 'C100201', 'M-SPR-02', 2, 30000),
  ('INV0901', DATEADD('MONTH', -1, @m0), 'C100101', 'M-SPR-02', 1, 15000),
  ('INV0902', DATEADD('MONTH', -1, @m0), 'C100103', 'F-SOF-01', 2, 50000),
  ('INV0801', DATEADD('MONTH', -2, @m0), 'C100102', 'M-SPR-01', 6, 60000),
  ('INV0001', DATEADD('YEAR', -1, @m0), 'C100101', 'M-SPR-01', 3, 30000);
INSERT INTO invoice SELECT invoice_no, MIN(inv_date), MIN(dealer_code), SUM(amount), DATEADD('DAY', 30, MIN(inv_date)), 0
  FROM sale GROUP BY invoice_no;
UPDATE invoice SET paid = 15000 WHERE no = 'INV0901';
UPDATE invoice SET paid = amount WHERE no = 'INV0001';
INSERT INTO target VALUES
  ('C100101', YEAR(@m0), MONTH(@m0), 'MAT', 5, 50000), ('C100101', YEAR(@m0), MONTH(@m0), 'PIL', 10, 6000),
  ('C100102', YEAR(@m0), MONTH(@m0), 'MAT', 4, 25000), ('C100103', YEAR(@m0), MONTH(@m0), 'MAT', 3, 20000),
  ('C100201', YEAR(@m0), MONTH(@m0), 'MAT', 3, 40000),
  ('C100101', YEAR(DATEADD('MONTH', -1, @m0)), MONTH(DATEADD('MONTH', -1, @m0)), 'MAT', 2, 20000),
  ('C100103', YEAR(DATEADD('MONTH', -1, @m0)), MONTH(DATEADD('MONTH', -1, @m0)), 'FUR', 2, 45000);
INSERT INTO collection VALUES
  ('C100101', @m0, 20000, 'Cheque'), ('C100102', @m0, 8000, 'NEFT'),
  ('C100101', DATEADD('MONTH', -1, @m0), 15000, 'Cash'), ('C100201', DATEADD('MONTH', -1, @m0), 12000, 'NEFT');

-- AOP (annual plan) report data per dealer (dealer.id) and financial year ('2025-26' ...); the AOP
-- entries add their rows with the financial year of the day they are made.
-- Potential: each brand's spring, foam and RC volumes at the dealer; own = the company's brands (an AOP
-- entry's rows are own from the entry's first page, the others' from its "Non ..." page).
CREATE TABLE aop_report_potential (dealer_id INT, fin_year VARCHAR(10), brand VARCHAR(40), own BOOLEAN,
  spring DECIMAL(12,2), foam DECIMAL(12,2), rc DECIMAL(12,2));
INSERT INTO aop_report_potential VALUES
  (101, '2025-26', 'Own Spring Line', TRUE, 120, 80, 40), (101, '2025-26', 'Own Foam Line', TRUE, 30, 90, 10),
  (101, '2025-26', 'Rival Beds', FALSE, 100, 50, 30), (101, '2025-26', 'Cosy Foam', FALSE, 20, 40, 10),
  (102, '2025-26', 'Own Spring Line', TRUE, 60, 40, 20), (102, '2024-25', 'Own Spring Line', TRUE, 50, 30, 10);
-- Segment figures (Lux, SHE, HE, ME, LE) per category: kind 'JFM' by month (1-3 are Jan-Mar; 0 an entry's
-- Jan-Mar as a whole), 'DEALER' for the year (month 0).
CREATE TABLE aop_report_segment (dealer_id INT, fin_year VARCHAR(10), kind VARCHAR(10), category VARCHAR(10), mon INT,
  lux DECIMAL(12,2), she DECIMAL(12,2), he DECIMAL(12,2), me DECIMAL(12,2), le DECIMAL(12,2));
INSERT INTO aop_report_segment VALUES
  (101, '2025-26', 'JFM', 'Spring', 1, 5, 6, 7, 8, 9), (101, '2025-26', 'JFM', 'Spring', 2, 1, 2, 3, 4, 5),
  (101, '2025-26', 'JFM', 'Foam', 3, 2, 2, 2, 2, 2), (101, '2025-26', 'JFM', 'RC', 4, 9, 9, 9, 9, 9),
  (101, '2025-26', 'DEALER', 'Spring', 0, 10, 20, 30, 40, 50), (101, '2025-26', 'DEALER', 'RC', 0, 1, 2, 3, 4, 5),
  (102, '2025-26', 'DEALER', 'Foam', 0, 7, 7, 7, 7, 7);
-- Foam projections: the company's dealers (types Apexdel, Kurlondir) and competitors' (CompDel, CompDis).
CREATE TABLE aop_report_foam (company_id VARCHAR(10), brand_id VARCHAR(10), fin_year VARCHAR(10), dealer_id INT,
  dealer_name VARCHAR(80), atype VARCHAR(10), proj_current DECIMAL(12,2), proj_next DECIMAL(12,2));
INSERT INTO aop_report_foam VALUES
  ('1', '11', '2025-26', 101, 'Sri Balaji Furnishings', 'Apexdel', 300, 360), ('1', '12', '2025-26', 101, 'Sri Balaji Furnishings', 'Apexdel', 100, 140),
  ('1', '11', '2025-26', 101, 'Sri Balaji Furnishings', 'Kurlondir', 50, 55),
  ('2', '21', '2025-26', NULL, 'Foam World', 'CompDel', 200, 220), ('2', '21', '2025-26', NULL, 'Foam World', 'CompDel', 20, 30),
  ('3', '31', '2025-26', NULL, 'City Cushions', 'CompDel', 80, 90);
-- Pillow (PCB) and bedsheet (FURNISH) projections and price bands P1-P5, by quarter entry.
CREATE TABLE aop_report_pcb (dealer_id INT, fin_year VARCHAR(10), kind VARCHAR(10), proj_jfm DECIMAL(12,2),
  proj_year DECIMAL(12,2), p1 DECIMAL(12,2), p2 DECIMAL(12,2), p3 DECIMAL(12,2), p4 DECIMAL(12,2), p5 DECIMAL(12,2));
INSERT INTO aop_report_pcb VALUES
  (101, '2025-26', 'PCB', 40, 150, 10, 20, 30, 40, 50), (101, '2025-26', 'PCB', 10, 50, 1, 2, 3, 4, 5),
  (101, '2025-26', 'FURNISH', 25, 90, 5, 6, 7, 8, 9);

-- LOU (letter of understanding) amounts the dealers signed for a month, with who last entered
-- them and how often they were changed since.
CREATE TABLE lou (id INT AUTO_INCREMENT PRIMARY KEY, dealer_code VARCHAR(20), yr INT, mon INT, amount DECIMAL(12,2),
  emp VARCHAR(40), updates INT DEFAULT 0, at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
INSERT INTO lou (dealer_code, yr, mon, amount) VALUES
  ('C100101', YEAR(@m0), MONTH(@m0), 48000), ('C100102', YEAR(@m0), MONTH(@m0), 30000),
  ('C100201', YEAR(@m0), MONTH(@m0), 35000),
  ('C100101', YEAR(DATEADD('MONTH', -1, @m0)), MONTH(DATEADD('MONTH', -1, @m0)), 18000);
-- Visits: check-ins for the day (attendance), sign-ins and sign-outs at dealers (visit), the
-- schemes a dealer may settle, and the visit reports (DCR) with their items, images, stock
-- positions and settled schemes. An ASO's reference location is set by its first check-in.
ALTER TABLE aso ADD COLUMN latlong VARCHAR(40);
UPDATE aso SET latlong = '13.1007,77.5963' WHERE code = 'A1011';
CREATE TABLE attendance (id INT AUTO_INCREMENT PRIMARY KEY, employee_id INT, login_type VARCHAR(10), action VARCHAR(5),
  latlong VARCHAR(40), photo CLOB, aso_code VARCHAR(10), aso_name VARCHAR(60), other_place VARCHAR(80),
  discussion VARCHAR(400), first_update CHAR(1), video CLOB, at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE visit (id INT AUTO_INCREMENT PRIMARY KEY, dealer_id INT, employee_id INT, action VARCHAR(5),
  on_date VARCHAR(20), latlong VARCHAR(40));
CREATE TABLE scheme (id INT PRIMARY KEY, name VARCHAR(80), dealer_code VARCHAR(20), from_date DATE, to_date DATE);
INSERT INTO scheme VALUES (11, 'Monsoon Bonanza', 'C100101', DATEADD('MONTH', -1, @m0), DATEADD('MONTH', 1, @m0)),
  (12, 'Festive Pillow Offer', 'C100101', @m0, DATEADD('MONTH', 2, @m0));
CREATE TABLE dcr (id INT AUTO_INCREMENT PRIMARY KEY, login_id INT, dealer_id INT, contact_person VARCHAR(60),
  contact_number VARCHAR(20), dcr_type VARCHAR(40), discussion VARCHAR(400), is_discussion INT, on_date TIMESTAMP,
  employee_latlong VARCHAR(40), dealer_latlong VARCHAR(40), mode VARCHAR(20), first_dcr INT, bo_id INT, abm_id INT,
  login_type VARCHAR(10));
CREATE TABLE dcr_item (dcr_id INT, item_id INT, is_avail BOOLEAN, remarks VARCHAR(200));
CREATE TABLE dcr_image (dcr_id INT, name VARCHAR(60), data CLOB);
CREATE TABLE dcr_position (dcr_id INT, brand VARCHAR(60), stock INT);
CREATE TABLE dcr_scheme (dcr_id INT, scheme_id INT, settle_month INT, settle_year INT);
INSERT INTO dcr (login_id, dealer_id, contact_person, contact_number, dcr_type, discussion, is_discussion, on_date,
  employee_latlong, dealer_latlong, mode, first_dcr, bo_id, abm_id, login_type) VALUES
  (4, 101, 'Venkatesh', '9845000101', 'Placement & Availability', '', 0, DATEADD('HOUR', 10, CURRENT_DATE),
   '13.1008,77.5962', '13.1007,77.5963', 'Online', 1, 0, 0, 'ABO'),
  (4, 102, 'Anitha', '9845000102', 'Stock Position', '', 0, DATEADD('HOUR', 12, CURRENT_DATE),
   '13.0359,77.5971', '13.0358,77.5970', 'Online', 1, 0, 0, 'ABO'),
  (4, 101, 'Venkatesh', '9845000101', 'Scheme Settlement', '', 1, DATEADD('HOUR', 15, CURRENT_DATE),
   '13.1008,77.5962', '13.1007,77.5963', 'Online', 0, 0, 0, 'ABO'),
  (4, 102, 'Anitha', '9845000102', 'Discussion', 'New pillow range shown', 1, DATEADD('HOUR', -12, CURRENT_DATE),
   '13.0359,77.5971', '13.0358,77.5970', 'Online', 0, 0, 0, 'ABO');
INSERT INTO dcr_item VALUES (1, 1, TRUE, 'Front display'), (1, 4, FALSE, 'Out of stock');
INSERT INTO dcr_position VALUES (2, 'Spring Classic', 6), (2, 'Coir Ortho', 2);
INSERT INTO dcr_scheme VALUES (3, 11, MONTH(DATEADD('MONTH', -1, @m0)), YEAR(DATEADD('MONTH', -1, @m0)));
SET @png = 'iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mN4amkKRwzEcQAyMhUx4RYvKgAAAABJRU5ErkJggg==';
INSERT INTO dcr_image VALUES (2, 'IMG_2_1.jpg', @png), (3, 'IMG_3_1.jpg', @png);
-- Sales reports: the weeks of the fiscal year (April to March, week 1 starting on April 1 of the
-- year the current fiscal year began, as the app's week calendar holds them) and the throughput
-- points of each product group (a sale's throughput is its value times its group's points).
SET @fy = DATEADD('MONTH', 3, DATE_TRUNC('YEAR', DATEADD('MONTH', -3, CURRENT_DATE)));
CREATE TABLE week_calendar (fin_year VARCHAR(9), yr INT, week INT, from_date DATE, to_date DATE);
INSERT INTO week_calendar SELECT CONCAT(YEAR(@fy), '-', YEAR(@fy) + 1), YEAR(DATEADD('DAY', 7 * (X - 1), @fy)), X,
  DATEADD('DAY', 7 * (X - 1), @fy), LEAST(DATEADD('DAY', 7 * X - 1, @fy), DATEADD('DAY', -1, DATEADD('YEAR', 1, @fy)))
  FROM SYSTEM_RANGE(1, 53);
CREATE TABLE throughput_point (group_code VARCHAR(20), points DECIMAL(4,1));
INSERT INTO throughput_point VALUES ('MAT', 3.8), ('PIL', 1.5), ('FUR', 2.0);
-- Other sales reports (area J): the mattress class of each item, the states whose price lists
-- the server hands out with a price per item, and the other suppliers each dealer buys from.
CREATE TABLE item_class (item_code VARCHAR(20), class VARCHAR(10));
INSERT INTO item_class VALUES ('M-SPR-01', 'HE'), ('M-SPR-02', 'LUX'), ('M-COI-01', 'ME'), ('P-FIB-01', 'OTHER'),
  ('F-SOF-01', 'OTHER');
CREATE TABLE state (name VARCHAR(40), region_code VARCHAR(10));
INSERT INTO state VALUES ('Karnataka', 'R01'), ('Tamil Nadu', 'R01'), ('Maharashtra', 'R02');
CREATE TABLE price (state VARCHAR(40), item_code VARCHAR(20), price DECIMAL(12,2));
INSERT INTO price VALUES ('Karnataka', 'M-SPR-01', 10000), ('Karnataka', 'M-SPR-02', 15000), ('Karnataka', 'M-COI-01', 6000),
  ('Tamil Nadu', 'M-SPR-01', 10200), ('Tamil Nadu', 'M-SPR-02', 15300), ('Maharashtra', 'M-SPR-01', 10500),
  ('Maharashtra', 'F-SOF-01', 25000);
CREATE TABLE competitor (dealer_code VARCHAR(20), supplier VARCHAR(60), category VARCHAR(40), cases INT);
INSERT INTO competitor VALUES ('C100101', 'Restwell Mattresses', 'Spring', 12), ('C100101', 'Coirfit', 'Coir', 5),
  ('C100201', 'Restwell Mattresses', 'Foam', 7);
CREATE TABLE class_target (dealer_code VARCHAR(20), yr INT, mon INT, class VARCHAR(10), qty INT);
INSERT INTO class_target VALUES ('C100101', YEAR(@m0), MONTH(@m0), 'HE', 5), ('C100101', YEAR(@m0), MONTH(@m0), 'SHE', 2),
  ('C100102', YEAR(@m0), MONTH(@m0), 'ME', 4), ('C100201', YEAR(@m0), MONTH(@m0), 'HE', 3);

-- The start path: positions sent at login, and the outside CRM's leads that the CRM tile counts.
CREATE TABLE employee_track (employee_id INT, latlong VARCHAR(40), at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE crm_lead (id INT PRIMARY KEY, assignee_email VARCHAR(80), name VARCHAR(80));
INSERT INTO crm_lead VALUES (1, 'ravi.shankar@fieldsales.example', 'Hotel Green Park rooms'),
  (2, 'ravi.shankar@fieldsales.example', 'Hostel beds, Yelahanka'), (3, 'farhan.ali@fieldsales.example', 'Office sofas');
-- A role that has no dashboard of its own (a regional accountant), for the start path.
INSERT INTO employee (id, login, password, name, type, aso_code, territory, region_code, depot_id, email, manager_id, active)
  VALUES (10, 'ra01', 'ra@123', 'Rekha Nair', 'RA', NULL, '', 'R01', NULL, 'rekha.nair@fieldsales.example', 2, TRUE);
-- Dealer records: personal details, hygiene (health) cards with their photos, the companies and
-- brands of the AOP entries, new leads, performance cards, warranty cards, leave requests.
CREATE TABLE dealer_personal (id INT AUTO_INCREMENT PRIMARY KEY, dealer_code VARCHAR(20), name VARCHAR(60),
  aso_code VARCHAR(10), emp VARCHAR(40), emp_name VARCHAR(60), territory VARCHAR(40), address VARCHAR(200),
  pincode VARCHAR(10), mobile VARCHAR(20), dob VARCHAR(20), spouse VARCHAR(60), spouse_dob VARCHAR(20));
CREATE TABLE health_card (id INT AUTO_INCREMENT PRIMARY KEY, emp VARCHAR(40), aso_code VARCHAR(10),
  dealer_code VARCHAR(20), dealer_name VARCHAR(80), dealer_type VARCHAR(20), card VARCHAR(8000), bed VARCHAR(2000),
  created TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE health_card_image (card_id INT, name VARCHAR(60), data CLOB);
CREATE TABLE mattress_miniature (name VARCHAR(60), active BOOLEAN);
INSERT INTO mattress_miniature VALUES ('Spring Classic Miniature', TRUE), ('Coir Ortho Miniature', TRUE),
  ('Old Foam Miniature', FALSE);
CREATE TABLE aop_competitor (id INT PRIMARY KEY, name VARCHAR(60), aso_code VARCHAR(10), region_name VARCHAR(60));
INSERT INTO aop_competitor VALUES (3101, 'Kurlon', 'A1011', 'South'), (3102, 'Sleepwell', 'A1011', 'South'),
  (3103, 'Duroflex', 'A1011', 'South'), (3104, 'Centuary', 'A1021', 'South');
CREATE TABLE aop_brand (brand_id INT PRIMARY KEY, brand_owner_id INT, brand_owner_name VARCHAR(60), brand_name VARCHAR(60));
INSERT INTO aop_brand VALUES (1, 3101, 'Kurlon', 'Kurlo Foam'), (2, 3101, 'Kurlon', 'Kurlo Bond'),
  (3, 3102, 'Sleepwell', 'Sleepwell Foam');
CREATE TABLE lead (id INT GENERATED BY DEFAULT AS IDENTITY (START WITH 9001) PRIMARY KEY, name VARCHAR(80), contact_person VARCHAR(60), phone VARCHAR(20),
  customer_type VARCHAR(20), address VARCHAR(200), emp VARCHAR(40), aso_code VARCHAR(10), latlong VARCHAR(60),
  other_type VARCHAR(5), created TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE perf_card (id INT AUTO_INCREMENT PRIMARY KEY, dealer_id INT, employee_id INT, finyear VARCHAR(10),
  ondate VARCHAR(20), incharge VARCHAR(60), address VARCHAR(200), telephone VARCHAR(20));
CREATE TABLE perf_card_item (card_id INT, reportname VARCHAR(20), a VARCHAR(200), b VARCHAR(60), c VARCHAR(60),
  d VARCHAR(60), e VARCHAR(60), f VARCHAR(60), months VARCHAR(4));
CREATE TABLE warranty_card (id INT AUTO_INCREMENT PRIMARY KEY, emp VARCHAR(20), dealer_name VARCHAR(80),
  dealer_code VARCHAR(20), aso_code VARCHAR(10), territory VARCHAR(40), serial_no VARCHAR(40), customer VARCHAR(60),
  mobile VARCHAR(20), email VARCHAR(80), invoice_no VARCHAR(40), invoice_date DATE, capture_type VARCHAR(20),
  address VARCHAR(200), pincode VARCHAR(10), images INT, created DATE DEFAULT CURRENT_DATE);
INSERT INTO warranty_card (emp, dealer_name, dealer_code, aso_code, territory, serial_no, customer, mobile, email,
  invoice_no, invoice_date, capture_type, address, pincode, images, created) VALUES
  ('4', 'Sri Balaji Furnishings', 'C100101', 'A1011', 'Yelahanka', 'WS-0001', 'Nandini', '9900000001', '', 'INV1001',
   @m0, 'Scan', '5 Lake View, Yelahanka', '560064', 0, @m0),
  ('4', 'Comfort Home Store', 'C100102', 'A1011', 'Yelahanka', 'WS-0002', 'Harish', '9900000002', '', 'INV0801',
   DATEADD('MONTH', -2, @m0), 'Manual', '9 Temple Street, Hebbal', '560024', 0, DATEADD('MONTH', -2, @m0));
CREATE TABLE leave_request (id INT AUTO_INCREMENT PRIMARY KEY, employee_id INT, from_date DATE, to_date DATE,
  from_half INT, to_half INT, at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
-- The ASOs' office contacts that the attendance check-in's ASO list carries.
CREATE TABLE aso_office (aso_code VARCHAR(10) PRIMARY KEY, phone VARCHAR(20), address VARCHAR(120), state VARCHAR(40),
  pincode VARCHAR(10));
INSERT INTO aso_office VALUES ('A1011', '080-41000011', '3 Sahakar Nagar', 'Karnataka', '560092'),
  ('A1012', '080-41000012', '15 Jayanagar 9th Block', 'Karnataka', '560069'),
  ('A1021', '044-42000021', '22 Pondy Bazaar', 'Tamil Nadu', '600017'),
  ('A2011', '020-43000011', '6 Karve Road', 'Maharashtra', '411004');
-- Team and manager reports: the employees' profile fields, a second area manager, the dealer visits
-- that the call reports count and the daily plans that the plan/achievement report compares with.
ALTER TABLE employee ADD COLUMN IF NOT EXISTS code VARCHAR(20);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS phone VARCHAR(20);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS address VARCHAR(120);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS city VARCHAR(40);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS state VARCHAR(40);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS country VARCHAR(40);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS pincode VARCHAR(10);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS created_by INT;
INSERT INTO employee (id, login, password, name, type, aso_code, territory, region_code, depot_id, email, manager_id, active)
  VALUES (9, 'abm02', 'abm@456', 'Nitin Deshmukh', 'ABM', 'A2011', 'Pune', 'R02', 3, 'nitin.deshmukh@fieldsales.example', 1, TRUE);
UPDATE employee SET code = login, phone = '98450' || LPAD(CAST(id AS VARCHAR), 5, '0'),
  city = CASE WHEN region_code = 'R02' THEN 'Pune' ELSE 'Bangalore' END,
  state = CASE WHEN region_code = 'R02' THEN 'Maharashtra' ELSE 'Karnataka' END, country = 'India';

CREATE TABLE call_report (id INT AUTO_INCREMENT PRIMARY KEY, emp_id INT, dealer_code VARCHAR(20), dealer_name VARCHAR(80),
  classification VARCHAR(30), visit_date DATE, visit_time VARCHAR(8), dcr_type VARCHAR(20), discussion VARCHAR(200),
  complaint VARCHAR(200));
INSERT INTO call_report (emp_id, dealer_code, dealer_name, classification, visit_date, visit_time, dcr_type, discussion, complaint) VALUES
  (4, 'C100101', 'Sri Balaji Furnishings', 'Kurlon Dealer', @m0, '10:30', 'Visit', 'New spring range shown', ''),
  (4, 'C100102', 'Comfort Home Store', 'Kurlon Dealer', DATEADD('DAY', 1, @m0), '11:15', 'Visit', 'Stock check', 'Late delivery'),
  (4, '', 'Hebbal Woodworks', 'Carpenter', DATEADD('DAY', 1, @m0), '15:00', 'Prospect', 'Sofa foam enquiry', ''),
  (5, 'C100201', 'Marina Mattress House', 'Kurlon Dealer', @m0, '12:00', 'Visit', 'Display refresh', ''),
  (5, '', 'Adyar Hostel', 'Institution', DATEADD('MONTH', -1, @m0), '09:45', 'Prospect', 'Bulk order for hostel', ''),
  (6, '', 'Lake View Hotel', 'Institution', @m0, '16:20', 'Prospect', 'Hotel refurbishment', '');

CREATE TABLE daily_plan (emp_id INT, plan_date DATE, head VARCHAR(20), qty INT);
INSERT INTO daily_plan VALUES
  (4, @m0, 'Mattress', 6), (4, DATEADD('DAY', 1, @m0), 'Mattress', 4), (4, @m0, 'PCB', 8), (4, @m0, 'Others', 2),
  (4, @m0, 'SpringUnits', 5), (4, @m0, 'KurlonDealers', 2), (4, DATEADD('DAY', 1, @m0), 'KurlonDealers', 2),
  (4, @m0, 'Carpenter', 1), (4, @m0, 'Competition', 1), (5, @m0, 'Mattress', 3), (5, @m0, 'KurlonDealers', 1);

-- Mattress selector: the catalogue the selector suggests from (firmness 1 soft .. 4 very firm,
-- comfort 1..4, sleeper preference SS side / BS back / TS tummy, group Foam / Spring / RC, store
-- type Trade / KHK / KMX) and the selector's recorded uses.
CREATE TABLE kmc_item (id INT PRIMARY KEY, product_name VARCHAR(60), firmness INT, comfort INT, sleeper_pref VARCHAR(4),
  description VARCHAR(400), benefits VARCHAR(400), cost VARCHAR(20), item_category VARCHAR(30), item_group VARCHAR(20),
  store_type VARCHAR(20), active BOOLEAN, image VARCHAR(80), videourl VARCHAR(120));
INSERT INTO kmc_item VALUES
  (1, 'Cloud Soft', 1, 3, 'SS', 'Soft foam top' || CHAR(10) || 'Breathable cover', 'Eases shoulder pressure' || CHAR(10) || 'Stays cool', '14500', 'Mattress', 'Foam', 'Trade', TRUE, '', 'https://video.example/cloudsoft'),
  (2, 'Pocket Comfort', 1, 4, 'SS', 'Pocket springs' || CHAR(10) || 'Pillow top', 'No partner disturbance' || CHAR(10) || 'Even support', '22000', 'Mattress', 'Spring', 'Trade', TRUE, '', 'https://video.example/pocket'),
  (3, 'Classic Rest', 2, 2, 'BS', 'Bonded foam', 'Medium firm support', '11000', 'Mattress', 'Foam', 'Trade', TRUE, '', ''),
  (4, 'Coir Firm', 3, 1, 'BS', 'Rubberised coir', 'Firm back support', '9000', 'Mattress', 'RC', 'Trade', TRUE, '', ''),
  (5, 'Ortho Care', 3, 2, 'BS', 'Orthopaedic layer' || CHAR(10) || 'Firm base', 'Back pain relief' || CHAR(10) || 'Spine alignment', '18500', 'Mattress', 'RC', 'Trade', TRUE, '', ''),
  (6, 'Spine Guard', 4, 1, 'TS', 'Zoned support', 'Keeps the spine straight', '19500', 'Mattress', 'Spring', 'Trade', TRUE, '', ''),
  (7, 'Hotel Luxe', 2, 4, 'SS', 'Euro top', 'Hotel feel', '30000', 'Mattress', 'Spring', 'KHK', TRUE, '', '');

CREATE TABLE kmc_usage (id INT AUTO_INCREMENT PRIMARY KEY, dealer_code VARCHAR(20), dealer_name VARCHAR(80), firmness INT,
  comfort INT, sleeper_pref VARCHAR(4), territory VARCHAR(40), login_id VARCHAR(20), gender VARCHAR(2), weight INT, height INT,
  bmi DOUBLE, purchased VARCHAR(4), source VARCHAR(10), new_mattress VARCHAR(20), mattress_user VARCHAR(20),
  pain VARCHAR(20), mattress_type VARCHAR(20), created_at TIMESTAMP);
INSERT INTO kmc_usage (dealer_code, dealer_name, firmness, comfort, sleeper_pref, territory, login_id, gender, weight, height,
  bmi, purchased, source, new_mattress, mattress_user, pain, mattress_type, created_at) VALUES
  ('C100101', 'Sri Balaji Furnishings', 2, 0, 'BS', 'Yelahanka', '4', 'M', 82, 175, 26.78, '0', 'APP', '', 'self', 'Back Pain', 'any', DATEADD('DAY', -3, CURRENT_TIMESTAMP)),
  ('C100102', 'Comfort Home Store', 1, 0, 'SS', 'Yelahanka', '4', 'F', 58, 162, 22.1, '1', 'APP', '', 'self_spouse', 'no', 'Foam', DATEADD('DAY', -1, CURRENT_TIMESTAMP)),
  ('C100201', 'Marina Mattress House', 3, 0, 'TS', 'T Nagar', '5', 'M', 95, 170, 32.87, '0', 'APP', '', 'parents', 'Neck Pain', 'any', DATEADD('DAY', -2, CURRENT_TIMESTAMP));
-- Indents (orders). item_group gives each item group the code the app's indent forms know it by
-- (G01 mattresses with sizes, G02 items ordered by their code). Indent numbers come from indent_seq.
CREATE TABLE item_group (id INT PRIMARY KEY, code VARCHAR(20), name VARCHAR(40), indent_code VARCHAR(5));
INSERT INTO item_group VALUES (1, 'MAT', 'Mattress', 'G01'), (2, 'PIL', 'Pillow', 'G02'), (3, 'FUR', 'Furniture', 'G06');
CREATE TABLE indent (no VARCHAR(20) PRIMARY KEY, indent_date DATE, dealer_code VARCHAR(20), aso_code VARCHAR(10),
  placed_by VARCHAR(40), source VARCHAR(10), customer_name VARCHAR(60), customer_mobile VARCHAR(20),
  customer_email VARCHAR(80), address1 VARCHAR(120), address2 VARCHAR(120), city VARCHAR(40), landmark VARCHAR(60));
CREATE TABLE indent_line (indent_no VARCHAR(20), line_no INT, item_code VARCHAR(20), variety VARCHAR(60),
  variety_code VARCHAR(20), group_code VARCHAR(5), hierarchy VARCHAR(40), material_des VARCHAR(120), length VARCHAR(10),
  width VARCHAR(10), thickness VARCHAR(10), density VARCHAR(10), qty DECIMAL(10,2), required_date DATE,
  remark VARCHAR(120), app_key VARCHAR(20));
CREATE SEQUENCE indent_seq START WITH 1001;
INSERT INTO indent (no, indent_date, dealer_code, aso_code, placed_by, source) VALUES
  ('IND0001', CURRENT_DATE, 'C100101', 'A1011', 'abo01', 'APP'),
  ('IND0002', DATEADD('DAY', -1, CURRENT_DATE), 'C100102', 'A1011', 'abo01', 'APP'),
  ('IND0003', CURRENT_DATE, 'C100201', 'A1021', 'abo02', 'APP');
INSERT INTO indent_line VALUES
  ('IND0001', 1, 'M-COI-01', '72x36x4', 'V03', 'G01', 'MATTRESS-COIR', '72x36x4 72x36x4x0', '72.00', '36.00', '04.00', '', 3, DATEADD('DAY', 7, CURRENT_DATE), '', ''),
  ('IND0002', 1, 'M-SPR-02', '78x60x8', 'V02', 'G01', 'MATTRESS-SPRING', '78x60x8 78x60x8x0', '78.00', '60.00', '08.00', '', 1, DATEADD('DAY', 6, CURRENT_DATE), '', ''),
  ('IND0003', 1, 'P-FIB-01', 'P-FIB-01', '', 'G02', 'PILLOW-FIBRE', 'P-FIB-01 0x0x0x0', '', '', '', '', 12, DATEADD('DAY', 7, CURRENT_DATE), '', '');
-- Older indents of C100101: the Spring Classic line is partly supplied by INV1001, the pillows fully.
INSERT INTO indent (no, indent_date, dealer_code, aso_code, placed_by, source) VALUES
  ('IND0004', DATEADD('DAY', -10, @m0), 'C100101', 'A1011', 'abo01', 'APP');
INSERT INTO indent_line VALUES
  ('IND0004', 1, 'M-SPR-01', '72x36x6', 'V01', 'G01', 'MATTRESS-SPRING', '72x36x6 72x36x6x0', '72.00', '36.00', '06.00', '', 6, DATEADD('DAY', -3, @m0), '', ''),
  ('IND0004', 2, 'P-FIB-01', 'P-FIB-01', '', 'G02', 'PILLOW-FIBRE', 'P-FIB-01 0x0x0x0', '', '', '', '', 10, DATEADD('DAY', -3, @m0), '', '');
-- Stock at the depot that the older indent forms show as available cases and pieces.
CREATE TABLE stock (item_code VARCHAR(20), cases INT, pieces INT);
INSERT INTO stock VALUES ('M-SPR-01', 12, 0), ('M-SPR-02', 5, 1), ('M-COI-01', 8, 0), ('P-FIB-01', 40, 6), ('F-SOF-01', 2, 0);
-- Route plans (PJP): the dealers each employee visits on each PJP day (1 to 23), the PJP day each
-- date of the month is (its type: PJP, Leave, Holiday ...), the visits made, and the outlets of the
-- company's and its competitors' stores for the stores map. Dates count from today (@other: another
-- day of this month).
CREATE TABLE route_plan (emp_id INT, dealer_id INT, pjp_day INT, login_id VARCHAR(20));
INSERT INTO route_plan VALUES (4, 101, 1, '3'), (4, 102, 1, '3'), (4, 101, 2, '3'), (4, 103, 2, '3'), (4, 102, 2, '3'),
  (5, 104, 1, '3');
CREATE TABLE pjp (emp_id INT, pjp_date DATE, pjp_day INT, status VARCHAR(20));
SET @other = CASE WHEN DAY_OF_MONTH(CURRENT_DATE) = 1 THEN DATEADD('DAY', 1, CURRENT_DATE) ELSE DATEADD('DAY', -1, CURRENT_DATE) END;
INSERT INTO pjp VALUES (4, CURRENT_DATE, 2, 'PJP'), (4, @other, 1, 'PJP'),
  (5, CURRENT_DATE, 1, 'PJP');
CREATE TABLE route_visit (emp_id INT, dealer_id INT, visit_time TIMESTAMP);
INSERT INTO route_visit VALUES (4, 101, DATEADD('HOUR', 10, CAST(CURRENT_DATE AS TIMESTAMP))),
  (4, 104, DATEADD('HOUR', 12, CAST(CURRENT_DATE AS TIMESTAMP))),
  (4, 101, DATEADD('HOUR', 11, CAST(@other AS TIMESTAMP)));
CREATE TABLE outlet (id INT, dealer_code VARCHAR(20), dealer_name VARCHAR(80), franchise_name VARCHAR(40),
  franchise_type VARCHAR(40), address VARCHAR(120), city VARCHAR(40), state VARCHAR(40), pincode VARCHAR(10),
  latlong VARCHAR(40));
INSERT INTO outlet VALUES
  (1, 'C100101', 'Sri Balaji Furnishings', 'Kurlon', 'Dealer', '12 MG Road, Yelahanka', 'Bangalore', 'Karnataka', '560064', '13.1007,77.5963'),
  (2, 'X9001', 'Dream Sleep Gallery', 'Sleepwell', 'Exclusive', '3 Hosur Road', 'Bangalore', 'Karnataka', '560068', '12.9141,77.6346'),
  (3, 'X9002', 'Comfort Zone', 'Duroflex', 'Multi-brand', '9 Old Airport Road', 'Bangalore', 'Karnataka', '560017', '12.9592,77.6974'),
  (4, 'X9003', 'Night Rest', 'Peps', 'Exclusive', '5 Anna Salai', 'Chennai', 'Tamil Nadu', '600002', ''),
  (5, 'X9004', 'Soft Beds', 'Sleepwell', 'Dealer', '1 Station Road', 'Pune', 'Maharashtra', '411001', '18.5286,73.8740');

-- Dashboards' screens: the area manager's route plan (PJP) of this month, dealers' GST records, the
-- area manager's monthly depot checklist and the daily sales forms.
INSERT INTO pjp VALUES (3, @m0, 1, 'Field'), (3, DATEADD('DAY', 4, @m0), 2, 'Meeting');
CREATE TABLE gst_status (id INT AUTO_INCREMENT PRIMARY KEY, bo_code VARCHAR(40), aso_name VARCHAR(60),
  dealer_code VARCHAR(20), dealer_name VARCHAR(80), dealer_type VARCHAR(20), gst_no VARCHAR(20), status VARCHAR(5),
  pan VARCHAR(20), territory VARCHAR(40), dealer_gst VARCHAR(80), photos INT, created DATE);
INSERT INTO gst_status (bo_code, aso_name, dealer_code, dealer_name, dealer_type, gst_no, status, pan, territory,
  dealer_gst, photos, created) VALUES ('abo01', 'Bangalore North', 'C100102', 'Comfort Home Store', 'Regular Dealer',
  '29ABCDE1234F1Z5', 'Yes', 'ABCDE1234F', 'Yelahanka', 'Comfort Home Store', 2, DATEADD('MONTH', -1, @m0));
CREATE TABLE abm_checklist (id INT AUTO_INCREMENT PRIMARY KEY, emp_code VARCHAR(40), emp_name VARCHAR(60),
  aso_code VARCHAR(10), aso_name VARCHAR(60), yr INT, mon VARCHAR(3), status VARCHAR(5), employee_id VARCHAR(10));
INSERT INTO abm_checklist (emp_code, emp_name, aso_code, aso_name, yr, mon, status, employee_id) VALUES
  ('abm01', 'Suresh Kumar', 'A1011', 'Bangalore North', YEAR(CURRENT_DATE), 'Jan', 'Yes', '3'),
  ('abm01', 'Suresh Kumar', 'A1011', 'Bangalore North', YEAR(CURRENT_DATE), 'Feb', 'No', '3'),
  ('abm01', 'Suresh Kumar', 'A1011', 'Bangalore North', YEAR(CURRENT_DATE) - 1, 'Mar', 'Yes', '3');
CREATE TABLE daily_sales_form (id INT AUTO_INCREMENT PRIMARY KEY, emp_code VARCHAR(40), emp_name VARCHAR(60),
  emp_type VARCHAR(5), aso_code VARCHAR(10), aso_name VARCHAR(60), plan_date VARCHAR(12), mattress VARCHAR(10),
  foam VARCHAR(10), pcb VARCHAR(10), others VARCHAR(10), total VARCHAR(10), spring_units VARCHAR(10),
  own_dealers VARCHAR(10), comp_dealers VARCHAR(10), carpenters VARCHAR(10), institutions VARCHAR(10),
  other_dealers VARCHAR(10));
-- Background upload: the mode the sync and the alarm send ("Offline-autosynch,tableid12", "Stress Testing,tableid0").
ALTER TABLE dcr ALTER COLUMN mode SET DATA TYPE VARCHAR(40);
-- The rest of the item master. The indent form opened from a mattress suggestion picks the product
-- by its place in the sorted product names (after "Select Product"): a foam mattress at 2, an RC
-- mattress at 7 and a spring mattress at 8; its variants carry the selector's mattress names.
INSERT INTO item VALUES
  (6, 'M-FOM-01', 'Comfort Foam', 'Cloud Soft 72x36x5', 'V06', 'MAT', 'MATTRESS-FOAM'),
  (7, 'M-FOM-02', 'Comfort Foam', 'Classic Rest 72x36x4', 'V07', 'MAT', 'MATTRESS-FOAM'),
  (8, 'P-MEM-01', 'Memory Pillow', '26x16', 'V08', 'PIL', 'PILLOW-MEMORY'),
  (9, 'F-REC-01', 'Recliner Chair', '1 seater', 'V09', 'FUR', 'FURNITURE-RECLINER'),
  (10, 'M-COI-02', 'Solid Coir', 'Coir Firm 72x36x4', 'V10', 'MAT', 'MATTRESS-COIR'),
  (11, 'M-COI-03', 'Solid Coir', 'Ortho Care 72x36x5', 'V11', 'MAT', 'MATTRESS-COIR'),
  (12, 'M-SPR-03', 'Spring Bliss', 'Pocket Comfort 72x36x8', 'V12', 'MAT', 'MATTRESS-SPRING'),
  (13, 'M-SPR-04', 'Spring Bliss', 'Spine Guard 72x36x8', 'V13', 'MAT', 'MATTRESS-SPRING'),
  (14, 'M-SPR-05', 'Spring Bliss', 'Hotel Luxe 78x72x10', 'V14', 'MAT', 'MATTRESS-SPRING');
